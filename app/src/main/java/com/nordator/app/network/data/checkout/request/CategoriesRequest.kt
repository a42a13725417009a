/*
 * Request body holding a date, an optional time and a currency, built from calendar selections.
 */
package com.nordator.app.network.data.checkout.request

import dates.DateFormatter

import com.google.gson.annotations.SerializedName

import java.util.Calendar

data class CategoriesRequest(
    @SerializedName("date") val date: String,
    @SerializedName("time") val time: String?,
    @SerializedName("currency") val currency: String
) {
    /**
     * The date is formatted even when selectedDate is null, so DateFormatter handles that case; a
     * null selectedTime gives a null time.
     */
    constructor(
        selectedDate: Calendar?,
        selectedTime: Calendar?,
        currency:  String
    )
    : this (
        date = DateFormatter.formatDate( selectedDate ),
        time = selectedTime?.let { DateFormatter.formatTime( it ) },
        currency = currency
    )
}
