package com.nordator.app.service

import app.coroutines.DispatchLambda

import playback.MusicNotificationProvider
import playback.PlaybackTimer
import playback.PlayerEventListener

import app.event.coroutines.QuestViewModel

import callbacks.MusicSessionCallback

import a8.L0_2

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import P2.d_2

import s3.G0_2
import s3.k0_2

import u2.i_2

import w2.m
import w2.w_2

import org.jsoup.parser.W_2

class MusicService : G0_2() {


    private var player: k0_2? = null
    private var exoPlayer: w_2? = null

    private val lazyPrefsHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DispatchLambda(this, 17))
    private val prefsHolder: QuestViewModel get() = lazyPrefsHolder.value as QuestViewModel
    private var timer: PlaybackTimer? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()


        // Seek steps are 10000 ms, so skip back and forward move ten seconds each.
        exoPlayer = m(this).apply {
            setHandleAudioBecomingNoisy(true)
            setSeekBackIncrementMs(10000)
            setSeekForwardIncrementMs(10000)
            setWakeMode(1)
        }.build()


        exoPlayer!!.m.c(PlayerEventListener(this, 0))




        player = k0_2(
            this,
            exoPlayer!!,
            L0_2.e,
            MusicSessionCallback(this),
            Bundle.EMPTY,
            Bundle.EMPTY,
            W_2(i_2(this), 7)
        )
        timer = PlaybackTimer(this).apply { start() }
        val notificationProvider = MusicNotificationProvider(this, exoPlayer!!)
        // The provider is assigned under the lock on a, so other threads reading f see the
        // complete object.
        synchronized(a) {
            f = notificationProvider
        }

    }


    override fun onDestroy() {
        // Stopping first keeps a destroy path from leaving the service running if this is reached
        // without a prior stop.
        stopSelf()
        timer?.cancel()
        timer = null

        // The player is released before the session is removed, so no playback outlives the
        // service.
        player?.let { session ->
            (session.a() as w_2).U0()
            // Any failure while unregistering or closing the session is swallowed so that
            // preference cleanup and super.onDestroy still run.
            try {
                synchronized(k0_2.b) {
                    k0_2.c.remove(session.a.i)
                }
                session.a.q()
            } catch (ignored: Exception) {
            }

            player = null
        }
        val prefs = prefsHolder.preferences.sharedPreferences
        // Saved ids and playback positions are dropped unless the data is marked as kept
        if (prefs.getBoolean("is_deletable", true)) {
            val keys = prefs.all
            for (entry in keys.entries) {
                // Matching is by substring, so any key containing "_id" or "_position" anywhere is
                // removed.
                if (entry.key.contains("_id") || entry.key.contains("_position")) {
                    // One editor per key; each removal is applied on its own.
                    val editor = prefs.edit()
                    editor.remove(entry.key)
                    editor.apply()
                }
            }
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Without a session the service counts as inactive and stops when the task is swiped away.
        val isActive = (player?.a())?.let { (it as w_2).w() && (it as d_2).m0() != 0 } ?: false
        if (!isActive) {
            stopSelf()
        }
    }

    companion object {


        private const val INTENT_FLAGS = 0
    }
}
