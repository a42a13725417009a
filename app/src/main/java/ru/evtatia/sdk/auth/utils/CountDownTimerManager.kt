package ru.evtatia.sdk.auth.utils

import android.os.CountDownTimer
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

/**
 * Counts down to a moment, ticking once a second with the milliseconds left. The screens build a
 * manager on each composition: one countdown runs per moment, and the newest manager's callbacks
 * receive its ticks.
 */
class CountDownTimerManager(
    private val onTimerTick: (Long) -> Unit,
    private val onTimerFinish: () -> Unit,
) {

    /** Starts the countdown to [until] unless it is past or already counting down. */
    fun startTimerIfNeed(until: OffsetDateTime) {
        val left = Duration.between(OffsetDateTime.now(), until).toMillis()
        running[until]?.let { it.manager = this; return }
        if (left <= 0) return
        running[until] = Countdown(until, left, this).also { it.start() }
    }

    private class Countdown(val until: OffsetDateTime, left: Long, var manager: CountDownTimerManager) :
        CountDownTimer(left, TICK_MS) {
        override fun onTick(millisUntilFinished: Long) = manager.onTimerTick(millisUntilFinished)

        override fun onFinish() {
            running.remove(until)
            manager.onTimerFinish()
        }
    }

    private companion object {
        const val TICK_MS = 1000L
        val running = mutableMapOf<OffsetDateTime, Countdown>()
    }
}
