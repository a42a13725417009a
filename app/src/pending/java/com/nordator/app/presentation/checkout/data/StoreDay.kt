package com.nordator.app.presentation.checkout.data

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped availability for one day: its date, whether it is available, the minimum prices per
 * category, and a status.
 */
data class StoreDay(
    @SerializedName("date") val date: DayData,
    @SerializedName("available") val available: Boolean,
    @SerializedName("min_prices") val minPrices: List<PriceCategory>,
    @SerializedName("status") val status: AvailabilityStatus,
)
