@file:JvmName("DaysRequestKt")

package com.nordator.app.network.data.checkout.request

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Returns "" for null; uses Locale.US so digits stay ASCII.
 */
internal fun Calendar?.formatCheckoutDateNew(): String{
    if (this == null) {
        return ""
    }
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    return simpleDateFormat.format(this.time)
}

// Moves this calendar to the last day of its month and returns it.
internal fun Calendar.getEndDate(): Calendar {
    // This is the same instance, not a copy, so callers' calendars change. For example, 14 Feb
    // 2024 becomes 29 Feb 2024.
    val endDate = this
    endDate.apply {
        set(Calendar.YEAR, endDate.get(Calendar.YEAR))
        set(Calendar.MONTH, endDate.get(Calendar.MONTH))
        set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH))
    }

    return endDate
}
