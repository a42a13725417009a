/*
 * Binds a list section laid out as a bottom sheet: the view model's busy flag drives an included
 * progress layout, and the close button dismisses the handler. Bits in mDirtyFlags record what
 * changed: invalidateAll sets 0x8 and a busy-value change sets 0x1. executeBindings takes and
 * clears those bits under the lock, then touches only the parts they cover. The included progress
 * binding is invalidated, checked for pending work and executed along with this one. The busy
 * observable is registered under local id 0, so its changes come back through onFieldChange.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.ViewDataBinding
import callback.ClickListener
import callback.OnClickCallback
import com.nordator.app.R
import androidx.databinding.ViewDataBinding.IncludedLayouts
import app.di2.ObservableValue

class BottomSheetBinding private constructor(root: View, bindings: Array<Any?>) : ListSectionBinding(
    null,
    root,
    bindings[4] as RecyclerView?,
    bindings[3] as TextView?
), OnClickCallback {
    private val mboundView2: ProgressLayoutBinding?
    private val closeButton: ImageButton

    // listeners
    private val mCallback: ClickListener
    /**
     * Starts with every bit set; invalidateAll in init then replaces this with 0x8.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * mapBindings fills 5 slots: the id table puts sub_header_title at 3 and list at 4, the
     * include table puts progress_layout at 2, and init reads slots 0 and 1 as the root layout and
     * the close button.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 5, sIncludes, sViewsWithIds))

    init {
        (bindings[0] as LinearLayout).setTag(null)
        // Links the included progress binding to this one as its containing binding.
        mboundView2 = bindings[2] as ProgressLayoutBinding?
        if (mboundView2 != null) {
            mboundView2.setContainingBinding(this)
        }
        closeButton = bindings[1] as ImageButton
        closeButton.setTag(null)
        setRootTag(root)
        // listeners
        mCallback = ClickListener(this, 1)
        // Marks everything dirty so the first pass binds the listener and the loading state.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Plain assignment replaces any pending bits; 0x8 lies inside the 0xb loading mask
            // too, so a full invalidation also re-reads the busy flag.
            mDirtyFlags = 0x8L
        }
        mboundView2!!.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Work is pending if this binding or the included progress binding has dirty state.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mboundView2!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Snapshot-and-clear under the lock, so a change arriving mid-pass sets fresh bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModelValue = viewModel
        // 0xb covers 0x1 from onChangeViewModelIsLoading and 0x8 from invalidateAll; after a busy
        // change alone, 0x1 and 0xb gives 0x1, so only the loading state is rebound.
        val loadingFlags = dirtyFlags and 0xbL
        var viewModelIsLoadingGet = false
        if (loadingFlags != 0L) {
            var viewModelIsLoadingGet1: Boolean? = null
            val viewModelIsLoading = viewModelValue?.isBusy
            // Registers the observable under local id 0, which onFieldChange routes to
            // onChangeViewModelIsLoading.
            updateRegistration(0, viewModelIsLoading)
            if (viewModelIsLoading != null) {
                viewModelIsLoadingGet1 = viewModelIsLoading.value!! as Boolean
            }
            // safeUnbox turns a null Boolean into false, so a missing view model shows as not
            // loading.
            viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoadingGet1)
        }
        if (loadingFlags != 0L) {
            mboundView2!!.setLoading(viewModelIsLoadingGet)
        }
        // The click listener is fixed, so it is attached only on a full invalidation.
        if (dirtyFlags and 0x8L != 0L) {
            closeButton.setOnClickListener(mCallback)
        }
        // Runs the included binding's own pass after its loading value has been set.
        mboundView2!!.executeOwnBindings()
    }

    private fun onChangeViewModelIsLoading(
        ViewModel: ObservableValue<*>?,
        fieldId: Int
    ): Boolean {
        // Only field id 0 marks the busy bit; any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun onFieldChange(mLocalFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (mLocalFieldId) {
            0 -> return onChangeViewModelIsLoading(`object` as ObservableValue<*>?, fieldId)
        }
        return false
    }

    /**
     * Every click on this binding dismisses the handler if one is set; sourceId is not checked.
     */
    override fun _internalCallbackOnClick(view: View, sourceId: Int) {
        val dialogValue = handler
        dialogValue?.dismiss()
    }

    companion object {
        @JvmStatic
        private val sIncludes: IncludedLayouts

        @JvmStatic
        private val sViewsWithIds = SparseIntArray()

        init {
            sIncludes =
                IncludedLayouts(5)
            // progress_layout is included under root slot 0 and lands in binding slot 2.
            sIncludes.setIncludes(
                0, arrayOf("progress_layout"), intArrayOf(2),
                intArrayOf(R.layout.progress_layout)
            )
            sViewsWithIds.put(R.id.sub_header_title, 3)
            sViewsWithIds.put(R.id.list, 4)
        }
    }
}
