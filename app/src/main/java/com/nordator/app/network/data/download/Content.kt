package com.nordator.app.network.data.download

import com.google.gson.annotations.SerializedName

/**
 * One piece of an event's content. data is left untyped: a list of URLs or texts, a string, or
 * for a choice an object with answer and options, depending on contentType.
 */
data class Content(
    @SerializedName("content_type") var contentType: String = "",
    @SerializedName("data") var data: Any? = null,
    @SerializedName("captions") var captions: ArrayList<String>? = null,
    @SerializedName("visible") var visible: Boolean? = null
)
