/*
 * Non-null day, year and month from Gson, with a conversion to Calendar.
 */
package com.nordator.app.presentation.screens.checkout.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH

@Keep
data class DayData(
    @SerializedName("day") val day: Int,
    @SerializedName("year") val year: Int,
    @SerializedName("month") val month: Int,
) {
    /**
     * Fields are set on a Calendar that holds the current time, so the time of day is kept; month
     * is 1-based, so 12 becomes DECEMBER (11).
     */
    fun toCalendar(): Calendar = Calendar.getInstance().apply {
        this.set(DAY_OF_MONTH, day)
        this.set(MONTH, (month - 1))
        this.set(Calendar.YEAR, year)
    }
}
