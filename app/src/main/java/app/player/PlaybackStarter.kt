/*
 * Starts progress polling for an ExoPlayer: start launches playerProgressPoller in the given scope
 * and hands it the boolean state, the player and the progress holder.
 */
package app.player

import androidx.compose.runtime.MutableFloatState as ProgressHolder
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class PlaybackStarter(
    private val scope: CoroutineScope,
    private val state: MutableState<Boolean>,
    private val player: ExoPlayer,
    private val tourSource: ProgressHolder
) {
    fun start() {
        // Runs on the main dispatcher, and each call to start launches another polling coroutine.
        scope.launch(Dispatchers.Main) {
            playerProgressPoller(state, player, tourSource)
        }
    }
}
