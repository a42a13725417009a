package dates

import time.TimeProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates travel as "yyyy-MM-dd" and times as "HH:mm" (the API's form); [parse] reads a date
 * string followed directly by a time string back into a Calendar.
 */
object DateFormatter {
    private const val DATE = "yyyy-MM-dd"
    private const val TIME = "HH:mm"

    private fun pattern(pattern: String) = SimpleDateFormat(pattern, Locale.US)

    fun format(calendar: Calendar): String = pattern(DATE).format(calendar.time)

    /** An absent calendar gives an empty string. */
    fun formatDate(calendar: Calendar?): String = calendar?.let { format(it) } ?: ""

    fun formatDate(date: Date): String = pattern(DATE).format(date)

    fun formatTime(calendar: Calendar): String = pattern(TIME).format(calendar.time)

    /** The checkout's countdown as minutes and seconds ("29:59"). */
    fun formatTime(seconds: Int): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    /** A date with a missing part gives an empty string. */
    fun formatDate(date: DateParts?): String = toCalendar(date)?.let { format(it) } ?: ""

    fun formatDateWithDot(date: DateParts?): String =
        toCalendar(date)?.let { pattern("dd.MM.yyyy").format(it.time) } ?: ""

    /** A time with a missing hour or minute gives an empty string. */
    fun formatTime(time: TimeProvider?): String {
        val hour = time?.hour ?: return ""
        val minute = time.minute ?: return ""
        return String.format(Locale.US, "%02d:%02d", hour, minute)
    }

    /** Reads "yyyy-MM-dd" or "yyyy-MM-ddHH:mm"; throws ParseException on anything else. */
    fun parse(value: String): Calendar {
        val format = if (value.length > DATE.length) pattern(DATE + TIME) else pattern(DATE)
        return Calendar.getInstance().apply { time = format.parse(value)!! }
    }

    fun parseDate(value: String): Date = parse(value).time

    /** Each day from [from]'s up to, not including, [to]'s (none when [to] is not later). */
    fun daysBetween(from: Calendar, to: Calendar): List<Calendar> {
        val day = from.clone() as Calendar
        return generateSequence { if (format(day) < format(to)) (day.clone() as Calendar).also { day.add(Calendar.DAY_OF_MONTH, 1) } else null }.toList()
    }

    private fun toCalendar(date: DateParts?): Calendar? {
        val year = date?.year ?: return null
        val month = date.month ?: return null
        val day = date.day ?: return null
        return Calendar.getInstance().apply {
            clear()
            set(year, month - 1, day)
        }
    }
}
