package com.nordator.app.presentation.common

import androidx.fragment.app.Fragment

/**
 * A store page with a collapsing header; MainActivity.onResume asks the one on top of the back
 * stack to refresh its state when the user comes back to it.
 */
abstract class BaseCollapsingStoreFragment : Fragment() {
    abstract fun refreshState()
}
