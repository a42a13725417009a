package ru.evtatia.sdk.gui.utils.extensions

import android.view.View

/**
 * Debounce click listener
 * @param intervalMillis period in which the next click does not work
 * @param doClick block called on click
 */
class DebounceOnClickListener(
    private val intervalMillis: Long,
    private val doClick: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks during the interval are dropped, not queued.
        if (enabled) {
            // Cleared before doClick, so clicks made from inside doClick are also ignored.
            enabled = false
            // Re-enabling is posted on the clicked view's message queue after intervalMillis.
            v.postDelayed(ENABLE_AGAIN, intervalMillis)
            doClick(v)
        }
    }

    companion object {
        // Shared by all listeners, so one click blocks every debounced view for the interval
        var enabled = true

        private val ENABLE_AGAIN = Runnable { enabled = true }
    }
}
