/*
 * Maps a LanguageInfo to its code, which the filter sheet joins with commas.
 */
package app.language.filter

import com.nordator.app.presentation.common.data.LanguageInfo

/** Selects the code of a [LanguageInfo]. */
internal class CodeSelector : (LanguageInfo) -> String {
    override fun invoke(li: LanguageInfo): String {
        // Throws on a null code; the sheet drops those first.
        val code = li.code!!
        return code
    }
    companion object {
        val SELECTOR = CodeSelector()
    }
}
