/*
 * Adapts a one-argument callback by only casting the incoming value, to VoiceResponse for kind 0
 * or Boolean otherwise, and passing on the stored voice. A mismatched type throws before the
 * callback runs.
 */
package app.generation.params

import com.nordator.app.network.data.ondemand.response.VoiceResponse

internal class VoiceSelectionCallback(
    private val callback: (VoiceResponse) -> Unit,
    private val voice: VoiceResponse,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as VoiceResponse
                callback(voice)
            }
            else -> {
                value as Boolean
                callback(voice)
            }
        }
    }
}
