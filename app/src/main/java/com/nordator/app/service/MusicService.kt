/*
 * Runs the media playback service. onCreate builds one ExoPlayer, shares it with the app's
 * PlayerViewModel, wraps it in a MediaSession and starts a PlaybackTimer. onGetSession hands that
 * session to every controller. onDestroy cancels the timer, releases the player and then the
 * session, and may clear saved ids and positions from preferences.
 */
package com.nordator.app.service

import playback.MusicNotificationProvider
import playback.PlaybackTimer

import app.event.coroutines.PlayerEventListener
import app.event.coroutines.PlayerViewModel
import app.event.coroutines.QuestViewModel

import callbacks.MusicSessionCallback

import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

import org.koin.android.ext.android.inject

class MusicService : MediaSessionService() {


    private var player: MediaSession? = null
    internal var exoPlayer: ExoPlayer? = null

    internal val prefsHolder: QuestViewModel by inject()
    private val playerViewModel: PlayerViewModel by inject()
    private var timer: PlaybackTimer? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()


        // Seek back and forward each move 10000 ms, that is ten seconds, and playback pauses when
        // audio becomes noisy.
        exoPlayer = ExoPlayer.Builder(this).apply {
            setHandleAudioBecomingNoisy(true)
            setSeekBackIncrementMs(10000)
            setSeekForwardIncrementMs(10000)
            setWakeMode(1)
        }.build()


        // The app's player state follows this player: the tour screens read and drive it there.
        playerViewModel.player = exoPlayer
        // A new player holds no tracks yet, also when an earlier service's player (ended with its last client) held them, and plays at the chosen speed.
        playerViewModel.mediaItems = emptyList()
        exoPlayer!!.setPlaybackSpeed(playerViewModel.playerSpeed)
        exoPlayer!!.addListener(PlayerEventListener(playerViewModel))




        // The session callback gets this service, and only this session is returned to
        // controllers.
        player = MediaSession.Builder(this, exoPlayer!!)
            .setCallback(MusicSessionCallback(this))
            .build()
        // Started here and cancelled first in onDestroy, so it lives exactly as long as the
        // service.
        timer = PlaybackTimer(this).apply { start() }
        val notificationProvider = MusicNotificationProvider(this, exoPlayer!!)
        setMediaNotificationProvider(notificationProvider)

    }


    override fun onDestroy() {
        stopSelf()
        timer?.cancel()
        timer = null

        // The player is released before the session, any exception from session release is
        // ignored, and the field is cleared so onGetSession returns null afterwards.
        player?.let { session ->
            session.player.release()
            try {
                session.release()
            } catch (ignored: Exception) {
            }

            player = null
        }
        val prefs = prefsHolder.preferences.sharedPreferences
        // Saved ids and playback positions are dropped unless the data is marked as kept
        if (prefs.getBoolean("is_deletable", true)) {
            val keys = prefs.all
            for (entry in keys.entries) {
                if (entry.key.contains("_id") || entry.key.contains("_position")) {
                    val editor = prefs.edit()
                    editor.remove(entry.key)
                    editor.apply()
                }
            }
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Stops only when nothing plays or the playlist is empty, so a paused player holding
        // tracks also stops.
        val isActive = (player?.player)?.let { it.isPlaying && it.mediaItemCount != 0 } ?: false
        if (!isActive) {
            stopSelf()
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = player

    companion object {


        private const val INTENT_FLAGS = 0
    }
}
