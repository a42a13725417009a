/*
 * Completion callback that ignores its Throwable argument, including null. It resets the selected
 * flag to false, logs the selected-voice event and passes VoiceSelected to onVoiceChosen, in that
 * order.
 */
package app.generation.params

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsTracker
import app.generation.state.VoiceSelected

internal class VoiceLoadFailureHandler(
    private val selectedState: MutableState<Boolean>,
    private val context: Context,
    private val onVoiceChosen: (VoiceSelected) -> Unit,
    private val kind: Int
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        selectedState.value = false
        AnalyticsTracker.track(context, "tour_params_selected_voice", null)
        onVoiceChosen(VoiceSelected)
    }
}
