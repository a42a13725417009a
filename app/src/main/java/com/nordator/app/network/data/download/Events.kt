package com.nordator.app.network.data.download

import com.google.gson.annotations.SerializedName

/** One event (stop) of a downloaded tour with its content. */
data class Events(
    @SerializedName("id") var id: String? = null,
    @SerializedName("order") var order: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("time") var time: Int? = null,
    @SerializedName("next_button_text") var nextButtonText: String? = null,
    @SerializedName("skip") var skip: Skip? = null,
    @SerializedName("trigger") var trigger: Trigger? = null,
    @SerializedName("content") var content: ArrayList<Content> = arrayListOf()
)
