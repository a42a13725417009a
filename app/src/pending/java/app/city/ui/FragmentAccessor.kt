package app.city.ui

import com.nordator.app.presentation.screens.city.ExploreCityFragment

// mode 0 reloads the fragment, mode 1 returns its activity, any other mode returns the fragment itself
class FragmentAccessor(
    private val fragment: ExploreCityFragment,
    private val mode: Int,
) : () -> Any {

    /**
     * Mode 0 yields Unit rather than the fragment, so callers get no value back from a reload.
     */
    override fun invoke(): Any = when (mode) {
        0 -> {
            fragment.reload()
            Unit
        }

        // Throws if the fragment is not attached to an activity.
        1 -> fragment.requireActivity()
        else -> fragment
    }
}
