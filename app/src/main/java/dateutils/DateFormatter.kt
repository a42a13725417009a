package dateutils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The store filter's dates: its chip shows a day as the app shows one ("24.12.2026"); they travel in the API's form. */
object DateFormatter {
    fun formatDate(date: Date): String = SimpleDateFormat("dd.MM.yyyy", Locale.US).format(date)

    fun parseCalendar(value: String): Calendar = dates.DateFormatter.parse(value)

    fun parseDate(value: String): Date = dates.DateFormatter.parseDate(value)
}
