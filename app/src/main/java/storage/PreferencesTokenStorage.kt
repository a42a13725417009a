package storage

import android.content.SharedPreferences

/** The token kept in the app's preferences, so that the session outlives the process. */
class PreferencesTokenStorage(private val preferences: SharedPreferences) : TokenStorage {
    override fun getToken(): String? = preferences.getString(KEY_TOKEN, null)

    override fun save(token: String) {
        preferences.edit().putString(KEY_TOKEN, token).apply()
    }

    override fun clear() {
        preferences.edit().remove(KEY_TOKEN).apply()
    }

    companion object {
        const val KEY_TOKEN = "PREF_AUTH_TOKEN"
    }
}
