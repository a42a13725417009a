/*
 * Maps a JSON preview object to a required url and title.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName

data class Preview(
    @SerializedName("url")
    val url: String,
    @SerializedName("title")
    val title: String
)
