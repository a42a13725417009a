/*
 * UI event carrying the voice to become the selected one.
 */
package app.generation.state

import com.nordator.app.network.data.ondemand.response.VoiceResponse

data class UpdateSelectedVoice(
    val newVoice: VoiceResponse
) : UiEvent()
