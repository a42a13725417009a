package app.event.coroutines

import android.media.AudioDeviceInfo
import android.media.AudioManager

import androidx.lifecycle.MutableLiveData

import androidx.media3.common.MediaItem as TrackMediaItem
import androidx.media3.exoplayer.ExoPlayer as AudioPlayer
import androidx.media3.session.MediaController as PlaybackController

class PlayerViewModel {
    var player: AudioPlayer? = null

    var audioManager: AudioManager? = null

    var playbackController: PlaybackController? = null

    var selectedDevice: AudioDeviceInfo? = null

    var wasPlaying = false

    val playbackState: MutableLiveData<PlaybackState> = MutableLiveData(PlaybackState.STOP)

    val currentItem: MutableLiveData<TrackMediaItem?> = MutableLiveData(null)

    var mediaItems: List<TrackMediaItem> = emptyList()

    /**
     * An unknown id skips the seek but still starts playback when autostart is set. A seek starts
     * the item at position 0.
     */
    fun playItemById(id: String, autostart: Boolean) {
        val index = mediaItems.indexOfFirst { item ->
            item.mediaId == id
        }
        if (index > -1) {
            player?.seekTo(index, 0)
        }
        if (autostart) {
            player?.play()
        }
    }
}
