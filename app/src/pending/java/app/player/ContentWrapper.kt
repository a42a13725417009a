/*
 * Recomposition callback that reruns PlayerSheet for kind 0 or PlayerScreen otherwise, with the
 * captured route, player, dispatch and sheet state.
 */
package app.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.media3.exoplayer.ExoPlayer
import app.dropdown.DispatchingFunction
import app.generation.state.GenerationState

private class ContentWrapper(
    private val kind: Int,
    private val savedRoute: GenerationState,
    private val player: ExoPlayer,
    private val dispatch: DispatchingFunction,
    private val showSheet: MutableState<Boolean>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        when (kind) {
            // Sets the lowest bit of the captured changed flags before passing them on; the
            // incoming int is unused.
            0 -> PlayerSheet(dispatch, savedRoute, player, composer, updateChangedFlags(changed or 1), showSheet)
            else -> PlayerScreen(dispatch, savedRoute, player, composer, updateChangedFlags(changed or 1), showSheet)
        }
    }
}
