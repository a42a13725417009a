package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The date and time of a booked timeslot. */
@Keep
data class BookingTimeslotDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("date") val date: TimeslotDateDto?,
    @SerializedName("time") val time: TimeslotTimeDto?
)
