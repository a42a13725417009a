/*
 * Copies the player's position into positionState only when it is positive, so a zero or negative
 * reading leaves the stored position unchanged.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer
import playback.PlaybackEngine
import runtime.MutablePosition
import runtime.PositionHolder

suspend fun syncPosition(player: ExoPlayer, positionState: PositionHolder) {
    if ((player as PlaybackEngine).positionMs() > 0L) {
        (positionState as MutablePosition).updatePosition(player.positionMs())
    }
}
