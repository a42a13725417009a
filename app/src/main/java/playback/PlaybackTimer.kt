package playback

import android.os.Handler
import android.os.Looper
import com.nordator.app.presentation.newfeed.data.PlayerState
import com.nordator.app.service.MusicService

/**
 * While MusicService's player plays, keeps its tour's current track and position in the player's
 * preferences every second ("<tour code>_id", "<tour code>_position", the PlayerState the tour
 * resumes from), which the service's end clears for a deletable tour.
 */
class PlaybackTimer(private val service: MusicService) : Runnable {
    private val handler = Handler(Looper.getMainLooper())

    fun start() {
        handler.post(this)
    }

    fun cancel() {
        handler.removeCallbacks(this)
    }

    override fun run() {
        service.exoPlayer?.takeIf { it.isPlaying }?.let { player ->
            val code = player.mediaMetadata.extras?.getString("quest").orEmpty()
            player.currentMediaItem?.let { service.prefsHolder.preferences.savePlayerState(PlayerState(code, it.mediaId, player.currentPosition)) }
        }
        handler.postDelayed(this, 1000)
    }
}
