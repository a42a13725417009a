/*
 * Stores one boolean flag, whether the dialog should be skipped, in a private SharedPreferences
 * file named after this class. Reads return false when the key is absent. Writes and reset use
 * apply, so they commit asynchronously.
 */
package ru.evtatia.sdk.auth.openSbol.prefs

import android.content.Context
import android.content.SharedPreferences

class OpenSbolPrefsImpl(private val preferences: SharedPreferences) : OpenSbolPrefs {

    override var shouldSkipDialog: Boolean
        get() = preferences.getBoolean(SHOULD_SKIP_KEY, false)
        set(value) = with(preferences.edit()) {
            putBoolean(SHOULD_SKIP_KEY, value)
            apply()
        }

    /**
     * Removing the key makes later reads of shouldSkipDialog return the false default again.
     */
    override fun reset() = with(preferences.edit()) {
        remove(SHOULD_SKIP_KEY)
        apply()
    }

    companion object {
        private const val SHOULD_SKIP_KEY = "shouldSkipSberDialog"
        /**
         * The file name is the class's fully qualified name, so renaming or moving the class
         * points at a different file and loses stored values.
         */
        private val PREFS_NAME: String = OpenSbolPrefsImpl::class.java.name

        @JvmStatic
        fun getOpenSbolPrefs(context: Context): OpenSbolPrefs {
            // Going through applicationContext keeps the preferences from tying the result to a
            // shorter-lived context.
            val preferences = context
                .applicationContext
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return OpenSbolPrefsImpl(preferences)
        }
    }
}
