package app.player

import androidx.media3.exoplayer.ExoPlayer
import playback.PlayerStateHolder
import playback.ProgressHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class PlaybackStarter(
    private val scope: CoroutineScope,
    private val state: PlayerStateHolder,
    private val player: ExoPlayer,
    private val tourSource: ProgressHolder
) {
    /**
     * Launches on the main dispatcher, so the poller is built on the thread ExoPlayer is normally
     * accessed from.
     */
    fun start() {
        scope.launch(Dispatchers.Main) {
            PlayerProgressPoller(state, player, tourSource)
        }
    }
}
