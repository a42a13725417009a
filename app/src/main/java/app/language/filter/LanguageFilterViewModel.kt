package app.language.filter

import action.LanguageFilterAction
import androidx.lifecycle.ViewModel
import app.di2.CityConfig
import app.presentation.language.FilterState
import app.presentation.language.InitDefaultLanguages
import app.presentation.language.OnToggleLanguage
import filterstate.LoadLanguagesAction
import filterstate.SetFilterAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The language filter sheet's state: the languages the app offers (the settings' list) and the chosen ones. */
class LanguageFilterViewModel(private val config: CityConfig) : ViewModel() {

    val state = MutableStateFlow(FilterState(emptyList(), emptySet()))

    fun onAction(action: LanguageFilterAction) {
        when (action) {
            is LoadLanguagesAction -> onAction(InitDefaultLanguages(config.languages()))
            is InitDefaultLanguages -> state.update { it.copy(languages = action.languages) }
            is SetFilterAction -> state.update { s -> s.copy(selectedLanguages = s.languages.filter { it.code in action.codes }.toSet()) }
            is OnToggleLanguage -> state.update { s ->
                val language = action.language
                s.copy(selectedLanguages = if (language in s.selectedLanguages) s.selectedLanguages - language else s.selectedLanguages + language)
            }
        }
    }
}
