package util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's default preferences (BaseActivity's appPreferences; the splash reads "intro_state" there). */
val Context.prefs: SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(this)
