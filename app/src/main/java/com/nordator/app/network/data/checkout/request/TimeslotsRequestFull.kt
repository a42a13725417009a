/*
 * Timeslot query body carrying a date, a currency and an optional list of categories.
 */
package com.nordator.app.network.data.checkout.request

import com.google.gson.annotations.SerializedName

data class TimeslotsRequestFull(
    @SerializedName("date")
    val date: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("categories")
    val categories: List<Category>?,
)
