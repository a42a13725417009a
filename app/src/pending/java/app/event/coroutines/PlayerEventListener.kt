package app.event.coroutines

import logging.Logger
import media.PlayerListener
import media.PlayerPosition
import media.SecurePrefsKt
import media.TrackMediaItem

class PlayerEventListener(val viewModel: PlayerViewModel) : PlayerListener {

    override fun onPositionDiscontinuity(
        reason: Int,
        oldPosition: PlayerPosition,
        newPosition: PlayerPosition
    ) {
        viewModel.apply {
            // Records whether playback was requested at the moment of the jump, before the current
            // item is updated.
            wasPlaying = player?.isPlayRequested() == true
            currentItem.k(newPosition.mediaItem)
        }
    }

    override fun onMediaItemTransition(
        mediaItem: TrackMediaItem?,
        reason: Int
    ) {
        viewModel.currentItem.k(mediaItem)
    }

    override fun onPlayerError(error: SecurePrefsKt?) {
        error?.let {
            viewModel.apply {
                playbackState.k(PlaybackState.ERROR)
                // Null errors are ignored; the ERROR state is published before the trace is
                // logged.
                Logger.logError(viewModel::class.java.name, it.stackTraceToString())
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        viewModel.apply {
            playbackState.k(if (isPlaying) PlaybackState.PLAYING else PlaybackState.PAUSE)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Only buffering and ready are handled; every other state is ignored here.
        when (state) {
            // buffering
            2 -> {
                viewModel.playbackState.k(PlaybackState.BUFFERING)
            }
            // ready
            3 -> {
                viewModel.apply {
                    playbackState.k(
                        when {
                            player?.isPlaying() == true -> PlaybackState.PLAYING
                            player?.isPlaying() == false -> PlaybackState.PAUSE
                            else -> PlaybackState.STOP
                        }
                    )
                }
            }
        }
    }

    override fun onPlayerErrorChanged(error: SecurePrefsKt) {
        when (error.errorCode) {
            // Only this error code re-prepares the player; all others are left alone.
            2005 -> {
                viewModel.apply {
                    player?.prepare()
                }
            }
        }
    }
}
