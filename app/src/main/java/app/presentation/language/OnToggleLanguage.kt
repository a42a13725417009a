/*
 * Language filter action carrying the single language to toggle.
 */
package app.presentation.language

import action.LanguageFilterAction
import com.nordator.app.presentation.common.data.LanguageInfo

data class OnToggleLanguage(
    val language: LanguageInfo,
) : LanguageFilterAction()
