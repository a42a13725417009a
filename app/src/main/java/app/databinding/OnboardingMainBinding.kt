/*
 * Binds the main onboarding screen's two buttons. The positive button logs an analytics event and
 * navigates to the tour code onboarding, and the negative button does the same for search
 * onboarding. init wraps this object in two ClickListeners with ids 2 and 1. executeBindings
 * attaches them whenever bit 2 of mDirtyFlags is dirty, which invalidateAll sets.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AnalyticsTracker
import databinding.ViewDataBinding
import callback.ClickHandler
import callback.ClickListener
import com.google.android.material.button.MaterialButton
import com.nordator.app.presentation.newintro.MainOnboardingFragment
import androidx.navigation.fragment.NavHostFragment
import com.nordator.app.R

class OnboardingMainBinding private constructor(view: View, os: Array<out Any?>) :
    DualButtonBinding(null, view, os[2] as MaterialButton, os[1] as MaterialButton),
    ClickHandler {

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 5, null, sViewsWithIds))

    companion object {
        // Views with these ids fill indexes 3 and 4 of the five mapped views; the two buttons sit
        // at indexes 1 and 2.
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.view_3_946, 3)
            put(R.id.view_4_90d, 4)
        }
    }

    var mDirtyFlags = -1L

    val fillPromoListener: ClickListener

    val findListener: ClickListener

    init {
        positiveButton.setTag(null)

        negativeButton.setTag(null)

        (os[0] as ConstraintLayout).setTag(null)

        setRootTag(view)
        this.fillPromoListener = ClickListener(this, 2)
        this.findListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun onClick(view: View, sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val dataSource = listener
                if (dataSource != null) {
                    // The listener's fragment must be a MainOnboardingFragment, since any other
                    // fragment makes this cast throw ClassCastException. A null listener makes the
                    // click do nothing.
                    val fragment = dataSource.fragment as MainOnboardingFragment
                    val context = fragment.requireContext()
                    // The event is logged before navigating, so it is recorded even when
                    // navigation then fails.
                    AnalyticsTracker.logEvent(context, "onboarding_main_fill_promo", null)
                    try {
                        // NavController.navigate throws IllegalArgumentException when the action
                        // is not reachable from the current destination, for example after a quick
                        // second tap has already left this screen; the catch drops that click.
                        NavHostFragment.findNavController(fragment).navigate(R.id.action_main_to_tour_code_onboarding, null, null)
                    } catch (e: IllegalArgumentException) {
                        // Navigation errors are ignored
                    }
                }
            }
        } else {
            val dataSource = listener
            if (dataSource != null) {
                val fragment = dataSource.fragment as MainOnboardingFragment
                val context = fragment.requireContext()
                AnalyticsTracker.logEvent(context, "onboarding_main_find", null)
                try {
                    // Same sequence as the promo path, with its own event name and the search
                    // destination.
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_main_to_search_onboarding, null, null)
                } catch (e: IllegalArgumentException) {
                    // Navigation errors are ignored
                }
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        if ((dirtyFlags and 2L) != 0L) {
            positiveButton.setOnClickListener(this.fillPromoListener)
            negativeButton.setOnClickListener(this.findListener)
        }
    }
}
