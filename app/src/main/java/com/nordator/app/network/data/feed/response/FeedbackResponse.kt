/*
 * Gson reads the reply's "id" here; id stays null when that key is absent.
 */
package com.nordator.app.network.data.feed.response

import com.google.gson.annotations.SerializedName

data class FeedbackResponse(
        @SerializedName("id")
        val id: Int? = null
)
