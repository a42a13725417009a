/*
 * Holds a non-null hour and minute and sets them on a Calendar taken at the current moment.
 */
package com.nordator.app.presentation.screens.checkout.data

import java.util.Calendar

data class TimeslotData (
	val hour : Int,
	val minute : Int
){
	fun toCalendar(): Calendar {
		val calendar = Calendar.getInstance()
		calendar.set(Calendar.HOUR_OF_DAY, hour)
		calendar.set(Calendar.MINUTE, minute)
		return calendar
	}
}
