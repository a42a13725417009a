package com.nordator.app.network.data.checkout.request

import com.google.gson.annotations.SerializedName

import java.util.Calendar

data class DaysRequest(
    @SerializedName("start") val start: String,
    @SerializedName("end") val end: String,
    @SerializedName("categories") val categories: List<Category>? = null,
    @SerializedName("currency") val currency: String
){
    /**
     * end is the last day of selectedStartDate's month; a null date yields empty strings for both.
     */
    constructor(
        selectedStartDate: Calendar?,
        categories : List<Category>? ,
        currency: String
    )

    : this (
        start = selectedStartDate.formatCheckoutDateNew(),
        end = (selectedStartDate?.getEndDate()).formatCheckoutDateNew(),
        categories = categories ,
        currency = currency
    )
}
