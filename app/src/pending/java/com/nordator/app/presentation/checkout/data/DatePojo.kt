/*
 * Holds a date from JSON with every part optional, and turns it into a Calendar.
 */
package com.nordator.app.presentation.checkout.data

import com.google.gson.annotations.SerializedName

import java.util.Calendar

data class DatePojo(
    @SerializedName("year")
    var year: Int? = null,

    @SerializedName("month")
    var month: Int? = null,

    @SerializedName("day")
    var day: Int? = null
) {

    /**
     * Starts from the current time and overwrites only the non-null parts, so a month of 3 becomes
     * Calendar.MONTH 2, and a null year keeps this year.
     */
    fun toCalendar(): Calendar {
        val cal = Calendar.getInstance()
        year?.let { cal[Calendar.YEAR] = it }
        month?.let { cal[Calendar.MONTH] = it - 1 } // Calendar months are 0-based
        day?.let { cal[Calendar.DAY_OF_MONTH] = it }
        return cal
    }
}
