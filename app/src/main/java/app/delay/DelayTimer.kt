package app.delay

import android.os.SystemClock
import kotlinx.coroutines.delay

/**
 * Holds the time left from the last awaitDelay; the mode constructor can preset both fields to a
 * marker value.
 */
class DelayTimer {
    @JvmField
    var offset: Long = 0L
    @JvmField
    var remainingMillis: Long = 0L

    constructor(offset: Long, remainingMillis: Long) {
        this.offset = offset
        this.remainingMillis = remainingMillis
    }

    constructor(mode: Int) {
        when (mode) {
            // Mode 3 starts both fields at zero; any other mode uses the marker below.
            3 -> {
                offset = 0L
                remainingMillis = 0L
            }
            else -> {
                // Both values start out as the "unset" marker
                offset = -9223372036854775807L
                remainingMillis = -9223372036854775807L
            }
        }
    }

    constructor()

    // Records how much of the delay was left when it ended, even if it was cancelled.
    suspend fun awaitDelay(durationMillis: Long) {
        val startTime = SystemClock.elapsedRealtime()
        try {
            delay(durationMillis)
        } finally {
            // Example: 1000 ms requested, cancelled after 300 ms, leaves 700. Oversleeping leaves
            // a negative value.
            remainingMillis = durationMillis - (SystemClock.elapsedRealtime() - startTime)
        }
    }
}
