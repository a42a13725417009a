package com.nordator.app.presentation.store

import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {
    /**
     * Always false; every other behaviour comes from LinearLayoutManager.
     */
    override fun H0(): Boolean {
        return false
    }
}
