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

// Returns a copy of this calendar moved to the last day of its month; this calendar stays as it is.
internal fun Calendar.getEndDate(): Calendar {
    // For example, 14 Feb 2024 gives 29 Feb 2024.
    val endDate = this.clone() as Calendar
    endDate.apply {
        set(Calendar.YEAR, endDate.get(Calendar.YEAR))
        set(Calendar.MONTH, endDate.get(Calendar.MONTH))
        set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH))
    }

    return endDate
}
