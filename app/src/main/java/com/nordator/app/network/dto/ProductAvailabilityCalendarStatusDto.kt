/*
 * Gson maps each snake_case JSON status string to one of these constants; an unlisted string
 * deserializes to null.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ProductAvailabilityCalendarStatusDto {
    @SerializedName("available") AVAILABLE,
    @SerializedName("sold_out") SOLD_OUT,
    @SerializedName("day_off") DAY_OFF,
    @SerializedName("waiting_for_info") WAITING_FOR_INFO,
}
