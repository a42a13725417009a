/*
 * Availability states that Gson maps from lowercase snake_case strings.
 */
package com.nordator.app.presentation.screens.checkout.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class AvailabilityStatus {

    @SerializedName("available")
    AVAILABLE,

    @SerializedName("sold_out")
    SOLD_OUT,

    @SerializedName("day_off")
    DAY_OFF,

    /**
     * The wire value here does not match the constant's name.
     */
    @SerializedName("waiting_for_info")
    PENDING,
}
