/*
 * Maps stored date and time records onto network DateInfo and TimeInfo by copying each field
 * unchanged.
 */
package com.nordator.app.db.data

import com.nordator.app.network.data.inventory.DateInfo
import com.nordator.app.network.data.inventory.TimeInfo

fun DateDB.toDateInfo() = DateInfo(
    year = year,
    month = month,
    day = day
)

fun TimeDB.toTimeInfo() = TimeInfo(
    hour = hour,
    minute = minute
)
