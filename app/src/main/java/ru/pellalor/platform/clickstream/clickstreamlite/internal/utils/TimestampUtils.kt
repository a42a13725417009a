/*
 * Produces the current local time as an ISO-8601-style string, with a colon inserted into the zone
 * offset.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimestampUtils {

    val russianLocale = Locale("RU")

    fun currentTimestamp():String {
        val calendar = Calendar.getInstance()
        val formatTime = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

        val sdf = SimpleDateFormat(formatTime, russianLocale)


        var currentDateTime =  sdf.format(calendar.time)

        // Turns the "+0300" zone offset into "+03:00"
        val sb = StringBuilder(currentDateTime)
        // Pattern Z gives a sign and four digits such as "+0300", so inserting two places before
        // the end yields "+03:00".
        sb.insert(currentDateTime.length - 2, ":")
        currentDateTime = sb.toString()

        //  Example: "2019-02-26T12:35:30.923+03:00"
        return currentDateTime
    }
}
