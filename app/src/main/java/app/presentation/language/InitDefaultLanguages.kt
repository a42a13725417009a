/*
 * Language filter action carrying the list of languages to start from.
 */
package app.presentation.language

import action.LanguageFilterAction
import com.nordator.app.presentation.common.data.LanguageInfo

data class InitDefaultLanguages(
    val languages: List<LanguageInfo>,
) : LanguageFilterAction()
