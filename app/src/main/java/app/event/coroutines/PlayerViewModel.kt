package app.event.coroutines

import android.media.AudioDeviceInfo
import android.media.AudioManager

import androidx.lifecycle.MutableLiveData
import app.deeplink.DeepLinkCategory

import androidx.media3.common.MediaItem as TrackMediaItem
import androidx.media3.exoplayer.ExoPlayer as AudioPlayer
import androidx.media3.session.MediaController as PlaybackController

class PlayerViewModel {
    var player: AudioPlayer? = null

    var audioManager: AudioManager? = null

    var playbackController: PlaybackController? = null

    var selectedDevice: AudioDeviceInfo? = null

    var wasPlaying = false

    /** Empty until the player reports: STOP is a finished track to the tour screen, which closes on it. */
    val playbackState: MutableLiveData<PlaybackState> = MutableLiveData()

    val currentItem: MutableLiveData<TrackMediaItem?> = MutableLiveData(null)

    var mediaItems: List<TrackMediaItem> = emptyList()

    /** The playback speed the player screen chose (1, 1.25, 1.5 or 2). */
    var playerSpeed = 1.0f

    /** The kind of content that plays (the player screen: a product's tour). */
    var contentType: DeepLinkCategory? = null

    fun setSpeed(speed: Float) {
        playerSpeed = speed
        (playbackController ?: player)?.setPlaybackSpeed(speed)
    }

    /** The output the user chose; null lets the system route the audio. */
    fun setDevice(device: AudioDeviceInfo?) {
        player?.setPreferredAudioDevice(device)
    }

    fun setSection(type: DeepLinkCategory) {
        contentType = type
    }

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
