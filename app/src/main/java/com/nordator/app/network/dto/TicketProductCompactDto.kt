/*
 * Gson model of a ticket product with every field nullable, so any key absent from the JSON gives
 * null rather than a default.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or dropping these fields, which Gson reads by
 * reflection.
 */
@Keep
data class TicketProductCompactDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("venueName") val venueName: String?,
    @SerializedName("hasTiqets") val hasTiqets: Boolean?,
    @SerializedName("hasTimeslots") val hasTimeslots: Boolean?,
    @SerializedName("mustKnow") val mustKnow: String?,
    @SerializedName("prePurchase") val prePurchase: String?,
    @SerializedName("postPurchase") val postPurchase: String?,
    @SerializedName("goodToKnow") val goodToKnow: String?,
    @SerializedName("whatIncluded") val whatIncluded: String?,
    @SerializedName("whatExcluded") val whatExcluded: String?,
    @SerializedName("usage") val usage: String?,
)
