/*
 * Timeslot query body holding one date string under "date".
 */
package com.nordator.app.network.data.checkout.request

import dates.DateFormatter
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class TimeslotsRequest(
    @SerializedName("date")
    val date: String
) {

    /**
     * A null Calendar falls back to the current time from Calendar.getInstance() before
     * DateFormatter formats it.
     */
    constructor(date: Calendar?) : this(
        date = DateFormatter.format(date ?: Calendar.getInstance())
    )
}
