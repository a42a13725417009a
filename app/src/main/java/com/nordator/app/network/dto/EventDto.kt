package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** An analytics event sent for a product page. */
@Keep
data class EventDto(
    @SerializedName("event_id") val eventId: Int?,
    @SerializedName("product_id") val productId: String
)
