/*
 * Fetches the available languages and voices from the repository and writes them into paramsState,
 * selecting the first language and its first voice as the defaults.
 */
package app.generation.state

import app.common.result.Success
import app.repository.langsAndVoicesApi

class LanguageVoicesLoader(private val viewModel: OnDemandMapViewModel) {
    suspend fun load() {
        when (val result = viewModel.repository.langsAndVoicesApi()) {
            is Success -> {
                val langs = result.value as List<com.nordator.app.network.data.ondemand.response.LangsVoicesResponse>
                // Indexing langs[0] and voices[0] throws if the response list or the first
                // language's voice list is empty.
                viewModel.paramsState.value = viewModel.paramsState.value.copy(selectedLanguage = langs[0], availableLanguagesAndVoices = langs, selectedVoice = langs[0].voices[0])
            }
            else -> {
                // On failure the places loading flag is cleared instead of languages being filled.
                viewModel.paramsState.value = viewModel.paramsState.value.copy(isAvailablePlacesLoading = false)
            }
        }
    }
}
