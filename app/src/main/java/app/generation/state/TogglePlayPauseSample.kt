/*
 * UI event asking to play or pause the given voice's sample.
 */
package app.generation.state

import com.nordator.app.network.data.ondemand.response.VoiceResponse

data class TogglePlayPauseSample(
    val voiceResponse: VoiceResponse
) : UiEvent()
