package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName

/**
 * A product's author as the product page shows it; trackUri is the audio preview played with it.
 */
data class Author(
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("bio") val bio: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("rating") val rating: Float = 0f,
    @SerializedName("reviews") val reviews: Int = 0,
    @SerializedName("yearsSince") val yearsSince: String? = null,
    @SerializedName("trackUri") val trackUri: String? = null
) {
    /** The same value under the name the author header's binding reads. */
    val yearSince: String? get() = yearsSince
}
