/*
 * Turns the language setting into a Flow of Strings. It emits the current default language at
 * start and removes its listener when the collector cancels.
 */
package app.di2

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LocaleFlow(private val settings: CityConfig) {
    fun flow(): Flow<String> = callbackFlow {
        // LanguageChangeListener receives this producer scope and the config.
        val prefListener = LanguageChangeListener(this, settings)
        settings.preferences.registerOnSharedPreferenceChangeListener(prefListener)
        // A null result becomes "en", so the flow's element type stays non-null.
        val lang = settings.getDefaultLanguage() ?: "en"
        this.trySend(lang)
        awaitClose { settings.preferences.unregisterOnSharedPreferenceChangeListener(prefListener) }
    }
}
