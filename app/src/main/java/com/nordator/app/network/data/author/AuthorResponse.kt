package com.nordator.app.network.data.author

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * An author's profile with the reviews left on the author's products.
 */
data class AuthorResponse(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("year_since")
    var yearSince: String? = null,
    @SerializedName("rating")
    var rating: Double? = null,
    @SerializedName("ratings_count")
    var ratingsCount: Int? = null,
    @SerializedName("reviews_count")
    var reviewsCount: Int? = null,
    @SerializedName("products_count")
    var productsCount: Int? = null,
    @SerializedName("place_of_stay")
    var placeOfStay: PlaceOfStay? = null,
    @SerializedName("languages")
    var languages: List<Languages>? = null,
    @SerializedName("reviews")
    var reviews: List<Review>? = null
) {
    /** The name, else the nickname, else an empty string. */
    val nameSafe: String
        get() = name ?: nickname ?: ""

    /** A missing rating counts as 0. */
    val safeRating: Float
        get() = rating?.toFloat() ?: 0f

    /** One decimal, e.g. 4.5. */
    val ratingFormatted: String
        get() = String.format(Locale.US, "%.1f", safeRating)
}
