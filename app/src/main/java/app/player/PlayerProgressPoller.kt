/*
 * Every 200 ms while the sheet shows, writes the player's playback fraction into progress.
 */
package app.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

internal suspend fun playerProgressPoller(
    showSheet: MutableState<Boolean>,
    player: ExoPlayer,
    progress: MutableFloatState
) {
    // Returns at once if the sheet starts hidden.
    if (!showSheet.value) return
    delay(200)
    while (true) {
        if (player.duration != 0L) {
            // 30000 of 120000 gives 0.25.
            progress.floatValue = player.currentPosition.toFloat() / player.duration
        }
        if (!showSheet.value) break
        delay(200)
    }
}
