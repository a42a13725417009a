/*
 * Maps a JSON hour and minute, either possibly null, onto a Calendar for now.
 */
package com.nordator.app.presentation.screens.checkout.data

import com.google.gson.annotations.SerializedName

import java.util.Calendar

data class Time(
    @SerializedName("hour")
    var hour: Int? = null,
    @SerializedName("minute")
    var minute: Int? = null
){
    fun toCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        // Null fields, and seconds, keep the current time's values.
        hour?.let { calendar.set(Calendar.HOUR_OF_DAY, it) }
        minute?.let { calendar.set(Calendar.MINUTE, it) }
        return calendar
    }
}
