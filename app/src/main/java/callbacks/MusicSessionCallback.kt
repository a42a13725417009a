package callbacks

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.nordator.app.service.MusicService

/**
 * MusicService's session callback. A controller (the tour screen's MediaController) hands its
 * items over without their file: each is found again by its media id (the event id) among the
 * loaded tour's tracks.
 */
class MusicSessionCallback(private val service: MusicService) : MediaSession.Callback {
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> {
        val tracks = service.prefsHolder.tourLive.value.orEmpty()
        return Futures.immediateFuture(mediaItems.map { item ->
            if (item.localConfiguration != null) item else tracks.firstOrNull { it.mediaId == item.mediaId } ?: item
        }.toMutableList())
    }
}
