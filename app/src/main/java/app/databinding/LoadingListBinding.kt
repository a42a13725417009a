/*
 * Binds a list layout with an included progress layout to a view model's isBusy observable.
 * onFieldChange turns a change in that observable into dirty bit 0x1, and invalidateAll sets 0x4
 * for a full rebind and invalidates the child. executeBindings snapshots the bits, re-registers
 * isBusy and unboxes its value. It passes that value to the progress child's setLoading and then
 * runs the child.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.di2.ObservableValue
import com.nordator.app.R
import databinding.ViewDataBinding

/**
 * Slots 2 to 5, found through sViewsWithIds, are passed to the base class.
 */
public class LoadingListBinding private constructor(root: View, bindings: Array<Any?>) : CarouselBaseBinding(null, root, bindings[3] as ConstraintLayout?, bindings[4] as ImageButton?, bindings[5] as ImageButton?, bindings[2] as RecyclerView?) {
  @JvmField
  public var mDirtyFlags: Long = -1L

  @JvmField
  public val mProgressLayout: ProgressLayoutBinding

  public constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 6, sIncludes, sViewsWithIds))

  init {
    // Slot 1 holds the included progress layout's binding.
    mProgressLayout = bindings[1] as ProgressLayoutBinding
    if (mProgressLayout != null) {
      mProgressLayout.setContainingBinding(this)
    }
    (bindings[0] as FrameLayout).setTag(null)
    setRootTag(root)
    // Replaces the initial -1 flags with 0x4 and invalidates the child, so the first pass
    // recomputes the busy state.
    invalidateAll()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    if (mProgressLayout.hasPendingBindings()) {
        return true
    }
    return false
  }

  public override fun invalidateAll() {
    synchronized(this) {
        // bit 0x4 marks every binding as dirty
        mDirtyFlags = 0x4L
    }
    mProgressLayout.invalidateAll()
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
    var changed = false
    // Only local id 0, the isBusy registration made in executeBindings, is handled; every other id
    // is ignored.
    if (localFieldId != 0) {
      return false
    }
    value as ObservableValue<*>?
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
          changed = true
      }
    }
    return changed
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    val viewModel = this.viewModel
    // Mask 0x7 covers 0x1 (isBusy changed), 0x2 and 0x4 (full rebind). For example, right after
    // invalidateAll the flags are 0x4, so the value is read.
    val FlagsviewModelIsBusy: Long = dirtyFlags and 0x7L
    var androidxDatabindingViewDataBindingSafeUnboxViewModelIsBusyBoolean0: Boolean = false
    if (FlagsviewModelIsBusy != 0L) {
        var ViewModelIsBusyBoolean0: Boolean? = null
        val viewModelIsBusy = viewModel?.isBusy
        // Registering on every pass moves observation to the current view model's isBusy object.
        updateRegistration(0, viewModelIsBusy)
        if (viewModelIsBusy != null) {
            ViewModelIsBusyBoolean0 = viewModelIsBusy.value as Boolean
        }
        // A null view model leaves the boxed value null, which unboxes to false, so loading is
        // off.
        androidxDatabindingViewDataBindingSafeUnboxViewModelIsBusyBoolean0 = ViewDataBinding.safeUnbox(ViewModelIsBusyBoolean0)
    }
    if (FlagsviewModelIsBusy != 0L) {
        mProgressLayout.setLoading(androidxDatabindingViewDataBindingSafeUnboxViewModelIsBusyBoolean0)
    }
    // The child's bindings run on every pass, even when none of this binding's bits were set.
    mProgressLayout.executeOwnBindings()
  }

  companion object {
    @JvmField
    public val sIncludes: ViewDataBinding.Includes = ViewDataBinding.Includes(6).apply {
        setIncludes(0,
            arrayOf("progress_layout"),
            intArrayOf(1),
            intArrayOf(R.layout.progress_layout)
        )
    }

    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
      put(R.id.view_2_695, 2)
      put(R.id.view_3_19e, 3)
      put(R.id.view_4_419, 4)
      put(R.id.view_5_41d, 5)
    }
  }
}
