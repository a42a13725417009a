package com.nordator.app.network.data.author

import com.google.gson.annotations.SerializedName

/** The place an author lives in. */
data class PlaceOfStay(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null
)
