/*
 * Gson maps the JSON keys named in @SerializedName onto one day's date, availability flag, minimum
 * prices and status. @Keep stops shrinking from removing the class.
 */
package com.nordator.app.presentation.screens.checkout.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.nordator.app.presentation.checkout.data.PriceCategory

@Keep
data class StoreDay(
    @SerializedName("date")
    val date: DayData,
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("min_prices")
    val minPrices: List<PriceCategory>,
    @SerializedName("status")
    val status: AvailabilityStatus
)
