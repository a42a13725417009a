/*
 * Binds an onboarding location-search layout and handles its clicks for a fragment. Two
 * ClickListener ids route into onClick. Id 1, on titleText, clears the view model's selection. Id
 * 2, on the slot-2 layout, logs an analytics event and requests location permission inside a
 * coroutine. No observables are registered, so the only flag is 0x2 from invalidateAll; it
 * attaches both listeners and applies the ripple to list. Clicks do nothing while fragment is
 * null.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callback.ClickHandler
import callback.ClickListener
import app.util.AnalyticsTracker
import databinding.ViewDataBinding
import app.views.ViewUtils
import kotlinx.coroutines.launch
import app.onboarding.requestLocationPermission
import com.nordator.app.R

/**
 * Slot 0, the root CoordinatorLayout, and slots 1 and 3 to 7 go to the base class. Slot 2 is kept
 * locally as the clickable layout.
 */
public class OnboardingLocationBinding private constructor(root: View, bindings: Array<Any?>) : SearchOnboardingBaseBinding(null, root, bindings[0] as CoordinatorLayout?, bindings[4] as ImageView?, bindings[6] as LinearLayout?, bindings[3] as RecyclerView?, bindings[7] as SearchView?, bindings[1] as TextView?, bindings[5] as TextView?), ClickHandler {
  @JvmField
  public var mDirtyFlags: Long = -1L

  @JvmField
  public val mboundView1: ConstraintLayout

  @JvmField
  public val mCallback1: ClickListener

  @JvmField
  public val mCallback2: ClickListener

  /**
   * Maps 12 slots; slots 4 to 11 come from sViewsWithIds.
   */
  public constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 12, null, sViewsWithIds))

  init {
    root.setTag(null)
    mboundView1 = bindings[2] as ConstraintLayout
    mboundView1.setTag(null)
    list.setTag(null)
    titleText.setTag(null)
    setRootTag(root)
    // listeners
    mCallback1 = ClickListener(this, 1)
    mCallback2 = ClickListener(this, 2)
    // Replaces the initial -1 flags with 0x2 so the first pass attaches the listeners.
    invalidateAll()
  }

  public override fun onClick(arg0: View?, arg1: Int) {
    // Id 2 requests the permission, id 1 clears the selection, and any other id does nothing.
    if (arg1 != 1) {
      if (arg1 == 2) {
        val fragment = this.fragment
        if (fragment != null) {
          val context = fragment.requireContext()
          // The event is logged before the permission request starts.
          AnalyticsTracker.trackEvent(context, "onboarding_locationscreen_geo", null)
          // The request runs in the fragment's lifecycleScope, so it is cancelled if that
          // lifecycle is destroyed first.
          fragment.lifecycleScope.launch {
            requestLocationPermission(fragment)
          }
        }
      }
    } else {
      val fragment = this.fragment
      if (fragment != null) {
        // Passing null clears the current selection in the view model.
        fragment.viewModel.selectItem(null)
      }
    }
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    return false
  }

  public override fun invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L
    }
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
      return false
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    // listeners are bound only on a full rebind
    if ((dirtyFlags and 0x2L) != 0L) {
        mboundView1.setOnClickListener(mCallback2)
        // The ripple is applied to list only on a full rebind, along with the listeners.
        ViewUtils.applyRipple(list)
        titleText.setOnClickListener(mCallback1)
    }
  }

  companion object {
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
      // These ids fill slots 4 to 11 of the twelve mapped slots.
      put(R.id.view_4_48a, 4)
      put(R.id.view_5_947, 5)
      put(R.id.view_6_4cd, 6)
      put(R.id.view_7_842, 7)
      put(R.id.view_8_477, 8)
      put(R.id.view_9_8dd, 9)
      put(R.id.view_10_8de, 10)
      put(R.id.view_11_903, 11)
    }
  }
}
