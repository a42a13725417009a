package com.nordator.app.presentation.view

import android.content.Context
import android.util.AttributeSet

import androidx.media3.ui.DefaultTimeBar

import com.nordator.app.R

class ExtendedTimeBar(context: Context, attrs: AttributeSet) : DefaultTimeBar(
    context, attrs,
    0, attrs
) {
    /**
     * requestedEnabled remembers the caller's wish so that clearing the forced flag can restore
     * it; it starts from the bar's initial enabled state.
     */
    private var requestedEnabled = isEnabled
    private var forceDisabled = false

    override fun setEnabled(enabled: Boolean) {
        requestedEnabled = enabled
        super.setEnabled(if (forceDisabled) false else enabled)
        // Colours follow the forced flag rather than the requested state, so a forced-off bar
        // keeps the accent colour.
        if (forceDisabled) {
            setUnplayedColor(context.getColor(R.color.accent))
            setBufferedColor(context.getColor(R.color.accent))
        } else {
            setUnplayedColor(context.getColor(R.color.app_primary))
            setBufferedColor(context.getColor(R.color.app_primary))
        }

    }

    fun setForceDisabled(forceDisabled: Boolean) {
        this.forceDisabled = forceDisabled
        // Re-apply the last requested state so the forced flag takes effect
        isEnabled = requestedEnabled
    }
}
