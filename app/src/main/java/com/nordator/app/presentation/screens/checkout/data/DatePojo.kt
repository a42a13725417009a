/*
 * Nullable year, month and day from Gson, turned into a Calendar on request.
 */
package com.nordator.app.presentation.screens.checkout.data

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR

data class DatePojo(
    @SerializedName("year") var year: Int? = null,

    @SerializedName("month") var month: Int? = null,

    @SerializedName("day") var day: Int? = null,
) {
    /**
     * Starts from the current date and time, so each null field keeps today's value and the time
     * of day is never cleared; month is 1-based, so 3 becomes MARCH (2).
     */
    fun toCalendar(): Calendar = Calendar.getInstance().apply {
        year?.let {
            set(YEAR, it)
        }
        month?.let {
            set(MONTH, it-1)
        }
        day?.let {
            set(DAY_OF_MONTH, it)
        }
    }
}
