/*
 * Holds a required day, month and year from JSON with one-based months.
 */
package com.nordator.app.presentation.checkout.data

import com.google.gson.annotations.SerializedName

import java.util.Calendar

data class DayData(

	@field:SerializedName("day")
	val day: Int,

	@field:SerializedName("year")
	val year: Int,

	@field:SerializedName("month")
	val month: Int
) {
	/**
	 * The time of day stays at now. Month 1 with day 15 sets MONTH 0 and DAY_OF_MONTH 15.
	 */
	fun toCalendar(): Calendar {
		return Calendar.getInstance().apply {
			set(Calendar.DAY_OF_MONTH, this@DayData.day)
			set(Calendar.MONTH, this@DayData.month - 1) // Java Calendar months are 0-based
			set(Calendar.YEAR, this@DayData.year)
		}
	}
}
