package preferences

import android.content.SharedPreferences

/**
 * Stores one value under its type's put method (MainActivity keeps "intro_state" = true, which the
 * splash reads with getBoolean); null removes the key.
 */
fun SharedPreferences.putValue(key: String, value: Any?) {
    val editor = edit()
    when (value) {
        null -> editor.remove(key)
        is Boolean -> editor.putBoolean(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        else -> editor.putString(key, value.toString())
    }
    editor.apply()
}
