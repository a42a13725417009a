/*
 * Wraps a Handler bound to its own HandlerThread, so work can be posted, delayed or cancelled
 * until quit shuts it down. One lock guards the terminated flag, so every call made after quit is
 * silently dropped.
 */
package app.fileio

import android.os.Handler
import android.os.HandlerThread

internal class HandlerWrapper
{
    private val handler: Handler
    private var terminated = false
    private var counter = 0
    private val lock = Any()

    init
    {
        // Each instance starts its own background thread at construction, and that thread runs
        // until quit.
        val thread = HandlerThread("LibGlobalFetchLib")
        thread.start()
        handler = Handler(thread.looper)
    }

    fun quit()
    {
        synchronized(lock) {
            if (!terminated) {
                terminated = true
                try {
                    // Passing null clears every pending callback and message before the looper
                    // stops; any exception here is swallowed.
                    handler.removeCallbacksAndMessages(null)
                    handler.looper.quit()
                } catch (e: Exception) {
                }
            }
        }
    }

    fun post(runnable: () -> Unit)
    {
        synchronized(lock) {
            if (!terminated) {
                // The lambda is wrapped in a new Runnable, so work posted this way cannot later be
                // cancelled with removeCallbacks.
                handler.post(runnable)
            }
        }
    }

    fun postDelayed(runnable: Runnable, milli: Long)
    {
        synchronized(lock) {
            if (!terminated) {
                handler.postDelayed(runnable, milli)
            }
        }
    }

    fun removeCallbacks(runnable: Runnable)
    {
        synchronized(lock) {
            if (!terminated) {
                handler.removeCallbacks(runnable)
            }
        }
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HandlerWrapper

        return true
    }

    // All instances compare equal, so they share one fixed hash.
    override fun hashCode(): Int
    {
        return -1521653773
    }
}
