package prefs

import android.content.SharedPreferences

/** Stores an Int under key and applies the change. */
fun SharedPreferences.put(key: String, value: Int) {
    edit().putInt(key, value).apply()
}
