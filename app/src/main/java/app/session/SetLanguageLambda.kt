/*
 * Sends the chosen language code to the repository's updateLanguage on the IO dispatcher.
 */
package app.session

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetLanguageLambda(private val viewModel: LanguageViewModel, private val languageCode: String) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.repository.updateLanguage(languageCode)
        }
    }
}
