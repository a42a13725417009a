package dateutils

import dates.DateFormatter
import java.text.DateFormat
import java.util.Calendar

/** The chosen day as the product page shows it, in the user's locale. */
fun Calendar.toDisplayString(): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(time)

/** The day as the API takes it. */
fun Calendar.toRequestString(): String = DateFormatter.format(this)
