package prefs

import android.content.SharedPreferences

/** Stores the value at once, in the background (apply). */
fun SharedPreferences.put(key: String, value: Int) {
    edit().putInt(key, value).apply()
}
