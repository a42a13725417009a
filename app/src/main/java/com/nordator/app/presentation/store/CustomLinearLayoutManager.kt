/*
 * Builds a non-reversed LinearLayoutManager with no context and with predictive item animations
 * turned off.
 */
package com.nordator.app.presentation.store

import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
