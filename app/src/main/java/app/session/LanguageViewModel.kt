/*
 * Holds the language screens' state: the checked languages in check order without duplicates, a
 * busy flag, and the app language. setLanguage sends the code to the profile through
 * SetLanguageLambda and then applies it as the app locale. currentLanguage then reads that locale
 * back from AppCompatDelegate.
 */
package app.session

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import app.di2.CityConfig
import app.di2.ObservableValue
import app.repository.IoDatabaseRunner
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.presentation.common.data.LanguageInfo
import java.util.Locale
import kotlinx.coroutines.launch

class LanguageViewModel(
    repository: IoDatabaseRunner,
    val languageRepository: CityConfig,
    database: ApplicationDatabase
) : UserSessionViewModel(repository, database) {
    val languageCode = ObservableValue(Language.EN)
    val isUpdating: ObservableBoolean = ObservableBoolean(false)
    val languages = mutableListOf<LanguageInfo>()

    /** The settings under the name the language screens read them. */
    val languageStorage: CityConfig get() = languageRepository

    /** The codes of the languages checked on the languages screen, in the order they were checked. */
    val selectedLanguages: List<String?> get() = languages.map { it.code }

    fun selectLang(language: LanguageInfo) {
        // Membership uses LanguageInfo equality, so checking the same entry twice keeps one copy
        // at its first position.
        if (language !in languages) languages.add(language)
    }

    fun deselectLang(language: LanguageInfo) {
        languages.remove(language)
    }

    /** The app language: sent to the profile, then set as the app's locale (which [currentLanguage] reads). */
    fun setLanguage(code: String, onDone: () -> Unit) {
        // isUpdating stays true until both the profile update and the locale change finish. onDone
        // runs last, inside the coroutine.
        isUpdating.set(true)
        viewModelScope.launch {
            SetLanguageLambda(this@LanguageViewModel, code)()
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
            isUpdating.set(false)
            onDone()
        }
    }

    val currentLanguage: LanguageInfo?
        get() {
            // An app-set locale wins, and the device default is used only without one. A device
            // language missing from the configured list falls back to the "en" entry, e.g. device
            // "fr" with entries en and de gives en.
            val appLocales = AppCompatDelegate.getApplicationLocales()
            val language: String?
            if (!appLocales.isEmpty()) {
                language = appLocales.get(0)?.language
            } else {
                language = Locale.getDefault().language
                val languageCodes = languageRepository.getLanguages().map { it.code }
                if (language !in languageCodes) {
                    return languageRepository.getLanguages().find { it.code == "en" }
                }
            }
            // Returns null when no configured entry has this code, as for an app locale outside
            // the list.
            return languageRepository.getLanguages().find { it.code == language }
        }
}
