package com.nordator.app.presentation.checkout.data

import java.util.Calendar

/**
 * Hour and minute are both required. toCalendar sets them on the current date, keeping the current
 * seconds and milliseconds.
 */
data class TimeslotData(
    val hour: Int,
    val minute: Int,
) {
    fun toCalendar(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
    }
}
