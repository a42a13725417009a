package com.nordator.app.network.data.store.response

import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class Review(
    val name: String,
    val text: String,
    val avatar: String,
    val rating: Int,
    val date: String
): Serializable {

    /**
     * A rating of 4 shows as "4.0".
     */
    val ratingFormatted: String get() = "${rating.toFloat()}"

    val dateFormatted: String
        get() {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Takes characters 0 through 9, ten in all; a date string shorter than that
            // throws. The parser reads only the leading yyyy-MM-dd part.
            val date = format.parse(this.date.substring(0 until 10))
            return date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }.orEmpty()
        }
}
