/*
 * Binds an onboarding pager layout whose only behavior is the skip label. A full rebind, flag 0x2
 * set by invalidateAll, attaches listener id 1 to skipLabel. A click navigates to the main
 * onboarding destination and logs a skip event. No observables are registered, and clicks do
 * nothing while fragment is null.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import callback.ClickHandler
import callback.ClickListener
import androidx.navigation.fragment.NavHostFragment
import app.util.AnalyticsTracker
import databinding.ViewDataBinding
import pt.tornelas.segmentedprogressbar.SegmentedProgressBar
import com.nordator.app.R

/**
 * Slot 1 is the skip label, slot 2 the segmented progress bar and slot 4 the pager; all are found
 * through sViewsWithIds or the root mapping.
 */
public class OnboardingProductBinding private constructor(root: View, bindings: Array<Any?>) : OnboardingBinding(null, root, bindings[2] as SegmentedProgressBar?, bindings[1] as TextView?, bindings[4] as ViewPager?), ClickHandler {
  @JvmField
  public var mDirtyFlags: Long = -1L

  @JvmField
  public val mCallback1: ClickListener

  public constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 5, null, sViewsWithIds))

  init {
    (bindings[0] as ConstraintLayout).setTag(null)
    skipLabel.setTag(null)
    setRootTag(root)
    // listeners
    mCallback1 = ClickListener(this, 1)
    // Replaces the initial -1 flags with 0x2 so the first pass attaches the skip listener.
    invalidateAll()
  }

  /**
   * There is one listener, so the id in arg1 is not checked.
   */
  public override fun onClick(arg0: View?, arg1: Int) {
    val fragment = this.fragment
    if (fragment != null) {
      // findNavController throws an IllegalStateException when the fragment has no NavController.
      // In that case the analytics event below is never logged.
      NavHostFragment.findNavController(fragment).navigate(R.id.action_content_to_main_onboarding, null, null)
      val requireContext0 = fragment.requireContext()
      AnalyticsTracker.trackEvent(requireContext0, "onboarding_productpage_skip", null)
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
      // Nothing is observed, so field changes never mark this binding dirty.
      return false
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    if ((dirtyFlags and 0x2L) != 0L) {
        skipLabel.setOnClickListener(mCallback1)
    }
  }

  companion object {
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
      // These ids fill slots 2 to 4 of the five mapped slots.
      put(R.id.view_2_447, 2)
      put(R.id.view_3_485, 3)
      put(R.id.view_4_96e, 4)
    }
  }
}
