/*
 * Parses JSON text into a list of strings with Gson.
 */
package com.nordator.app.db.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object StringConverter {
    fun parseStringList(data: String): List<String> {
        return try {
            val listType = object : TypeToken<List<String>>() {}.type
            Gson().fromJson(data, listType)
        } catch (e: Exception) {
            // If the array parse throws, the text is re-read as one JSON string and wrapped in a
            // one-item list; a second failure propagates.
            listOf(Gson().fromJson(data, String::class.java))
        }
    }
}
