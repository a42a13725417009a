package app.feedback

import android.content.SharedPreferences

/** The app's preferences, handed to the use cases that keep small flags (such as the intro seen). */
class PrefsHolder(val prefs: SharedPreferences)
