/*
 * Renders the slider track through TrackDefaults.renderTrack for the sliderState captured at
 * construction, with the stored colors. It passes the two ignorer objects as drawing callbacks, so
 * those hooks add nothing to the track.
 */
package app.player

import androidx.compose.foundation.layout.S_2
import androidx.compose.ui.Modifier
import material.SliderModel
import material.SliderPalette
import material.TrackDefaults
import runtime.ComposeContext
import runtime.ComposeContextImpl

class TrackComposableLambda(
    val sliderState: SliderModel,
    val colors: SliderPalette,
) : (SliderModel, ComposeContext, Int) -> Unit {
    override fun invoke(state: SliderModel, composer: ComposeContext, changed: Int) {
        // The state argument is ignored; rendering always uses the captured sliderState.
        if ((changed and 0x51) == 16 && (composer as ComposeContextImpl).canSkip()) {
            composer.skipToEnd()
        } else {
            TrackDefaults.renderTrack(
                sliderState,
                S_2.d(Modifier.Companion, 2),
                false,
                colors,
                TrackEventIgnorer,
                TrackValueIgnorer,
                0,
                0.0f,
                composer,
                102457400,
                132,
            )
        }
    }
}
