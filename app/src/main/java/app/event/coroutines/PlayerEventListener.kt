/*
 * Turns Media3 player callbacks into updates on the PlayerViewModel's LiveData. Each event becomes
 * a PlaybackState or the current MediaItem, sent with postValue so observers receive it on the
 * main thread whatever thread the callback runs on. The listener also reads the view model's
 * player to tell an ended track from a paused one, and it writes wasPlaying on each position jump.
 */
package app.event.coroutines

import android.util.Log
import androidx.media3.common.MediaItem as TrackMediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerEventListener(val viewModel: PlayerViewModel) : Player.Listener {

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        viewModel.apply {
            // Records whether play was requested at the moment of a seek or skip, before the new
            // item is published.
            wasPlaying = player?.playWhenReady == true
            currentItem.postValue(newPosition.mediaItem)
        }
    }

    override fun onMediaItemTransition(
        mediaItem: TrackMediaItem?,
        reason: Int
    ) {
        viewModel.currentItem.postValue(mediaItem)
    }

    override fun onPlayerError(error: PlaybackException) {
        error?.let {
            viewModel.apply {
                playbackState.postValue(PlaybackState.ERROR)
                Log.e(viewModel::class.java.name, it.stackTraceToString())
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        viewModel.apply {
            // An isPlaying of false covers both a pause and the end of the media, so the player's
            // own state decides between STOP and PAUSE.
            playbackState.postValue(
                when {
                    isPlaying -> PlaybackState.PLAYING
                    player?.playbackState == Player.STATE_ENDED -> PlaybackState.STOP
                    else -> PlaybackState.PAUSE
                }
            )
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Only buffering, ready and ended are handled; every other state is ignored here.
        when (state) {
            // buffering
            2 -> {
                viewModel.playbackState.postValue(PlaybackState.BUFFERING)
            }
            // ready
            3 -> {
                viewModel.apply {
                    playbackState.postValue(
                        when {
                            // A null player makes both checks fail, and the result is STOP.
                            player?.isPlaying == true -> PlaybackState.PLAYING
                            player?.isPlaying == false -> PlaybackState.PAUSE
                            else -> PlaybackState.STOP
                        }
                    )
                }
            }
            // ended
            4 -> {
                viewModel.playbackState.postValue(PlaybackState.STOP)
            }
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // Only error code 2005 is acted on, by preparing the player again. A null error or any
        // other code does nothing.
        when (error?.errorCode) {
            2005 -> {
                viewModel.apply {
                    player?.prepare()
                }
            }
        }
    }
}
