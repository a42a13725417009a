package app.di2;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Turns changes to the preference key "lang" into values on a producer channel.
 */
public final class LanguageChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ProducerScope scope;
    public final CityConfig config;

    public LanguageChangeListener(ProducerScope scope, CityConfig config) {
        this.scope = scope;
        this.config = config;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Android may pass a null key, for example when preferences are cleared. A null key is
        // ignored here.
        if (key != null && key.equals("lang")) {
            String language = this.config.getLanguage();
            // A null language falls back to "en", so the channel never receives null.
            String value = language == null ? "en" : language;
            // offer (trySend for Java) does not suspend. If the channel is full or closed, the value
            // is dropped.
            this.scope.offer(value);
        }
    }
}
