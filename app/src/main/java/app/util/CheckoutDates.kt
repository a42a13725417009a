package app.util

import dates.DateFormatter
import java.util.Calendar

/** The booking date of a checkout request ("date"), empty when none is chosen. */
fun formatFromDate(date: Calendar?): String = DateFormatter.formatDate(date)

/** The slot time of a checkout request ("time"), empty when none is chosen. */
fun formatToDate(time: Calendar?): String = time?.let { DateFormatter.formatTime(it) }.orEmpty()
