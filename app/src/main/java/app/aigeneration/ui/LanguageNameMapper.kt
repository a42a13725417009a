/*
 * Converts a Languages entry to the text of its name for joinToString, with one shared instance in
 * DEFAULT.
 */
package app.aigeneration.ui

import com.nordator.app.network.data.author.Languages

class LanguageNameMapper : (Languages) -> String {

    override fun invoke(languages: Languages): String {
        return languages.name.toString()
    }

    companion object {
        @JvmField
        val DEFAULT: LanguageNameMapper = LanguageNameMapper()
    }

}
