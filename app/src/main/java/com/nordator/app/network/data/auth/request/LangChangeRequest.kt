/*
 * Gson request body holding one optional locale for a language change.
 */
package com.nordator.app.network.data.auth.request

import com.google.gson.annotations.SerializedName

data class LangChangeRequest(
    @SerializedName("locale")
    val locale: String? = null
)
