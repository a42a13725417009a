/*
 * Holds every offered language and the subset currently selected.
 */
package app.presentation.language

import com.nordator.app.presentation.common.data.LanguageInfo

data class FilterState(
    val languages: List<LanguageInfo>,
    val selectedLanguages: Set<LanguageInfo>,
)
