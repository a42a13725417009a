package com.nordator.app.network.data.author

import com.google.gson.annotations.SerializedName

/** A language an author speaks. */
data class Languages(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("name")
    var name: String? = null
)
