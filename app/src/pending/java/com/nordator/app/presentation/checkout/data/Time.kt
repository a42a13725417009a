package com.nordator.app.presentation.checkout.data

import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * Gson-mapped hour and minute, both optional. toCalendar starts from the current moment and
 * overrides only the fields that are present, leaving the date and seconds untouched.
 */
data class Time(
    @SerializedName("hour") var hour: Int? = null,
    @SerializedName("minute") var minute: Int? = null,
) {
    fun toCalendar(): Calendar {
        return Calendar.getInstance().apply {
            hour?.let { set(Calendar.HOUR_OF_DAY, it) }
            minute?.let { set(Calendar.MINUTE, it) }
        }
    }
}
