package app.device

import android.content.SharedPreferences

/**
 * The wait before another sign-in code may be sent (AuthViewModel's resendSeconds, the phone
 * confirmation's timer): the seconds kept in the preferences, else the default wait.
 */
class DeviceInfo(private val preferences: SharedPreferences) {

    fun storedSeconds(): Int = preferences.getInt(KEY_RESEND_SECONDS, 0)

    fun secondsOrDefault(): Int = storedSeconds().takeIf { it > 0 } ?: DEFAULT_RESEND_SECONDS

    companion object {
        const val KEY_RESEND_SECONDS = "PREF_SMS_RESEND_SECONDS"
        const val DEFAULT_RESEND_SECONDS = 60
    }
}
