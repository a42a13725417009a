/*
 * Gson request body for feedback, typed "review" unless set otherwise, with an overall rate and
 * four optional aspect ratings.
 */
package com.nordator.app.network.data.feed.request

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so callers set only what they need; the JSON keys differ from two
 * names, since generalRate goes out as "rate" and tourId as "questID", and null ratings are
 * omitted unless Gson is set to serialize nulls.
 */
data class FeedbackRequest(
        @SerializedName("type")
        val type: String = "review",

        @SerializedName("message")
        val message: String = "",

        @SerializedName("rate")
        val generalRate: Int = 0,

        @SerializedName("content_rating")
        val contentRating: Int? = null,

        @SerializedName("navigation_rating")
        val navigationRating: Int? = null,

        @SerializedName("audio_rating")
        val audioRating: Int? = null,

        @SerializedName("recommendation_rating")
        val recommendationRating: Int? = null,

        @SerializedName("questID")
        val tourId: String = "",

        @SerializedName("email")
        val email: String = ""
)
