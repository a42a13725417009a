/*
 * Lists the availability states that Gson reads from the lowercase strings in each constant's
 * annotation.
 */
package com.nordator.app.presentation.checkout.data

import com.google.gson.annotations.SerializedName

enum class AvailabilityStatus {
    @SerializedName("available")
    AVAILABLE,

    @SerializedName("sold_out")
    SOLD_OUT,

    @SerializedName("day_off")
    DAY_OFF
}
