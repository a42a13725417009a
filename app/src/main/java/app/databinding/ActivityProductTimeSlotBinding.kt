/*
 * Binds the time-slot layout to a view model and activity. The constructor collects five views,
 * clears their tags and calls invalidateAll to schedule the first pass. executeBindings takes and
 * clears a dirty bitmask under a lock. Bit 1 comes from the timeslots LiveData through
 * onFieldChange and bit 8 from invalidateAll. The image view's click reaches
 * _internalCallbackOnClick, which calls onBackPressed on the activity.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import adapters.BindingAdapters
import callback.OnClickListener
import com.nordator.app.R
import com.nordator.app.presentation.screens.product.AvailabilityView

class ActivityProductTimeSlotBinding private constructor(
    view: View,
    os: Array<Any?>
) :
    ProductAvailabilityBinding(null, view, os[3] as AvailabilityView, os[1] as ImageView, os[4] as RecyclerView, os[2] as TextView), OnClickListener.Listener {
    /**
     * Starts with every bit set, but invalidateAll in init replaces it with 8 before the first
     * bind.
     */
    private var mDirtyFlags: Long = -1
    private val mCallback79: OnClickListener
    /**
     * mapBindings collects five views; sViewsWithIds adds the ones found only by id.
     */
    constructor(`view`: View) : this(view, mapBindings(view, 5, null, sViewsWithIds))
    init
    {
        availabilityView.setTag(null)
        imageView.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        textView.setTag(null)
        this.setRootTag(view)
        // Id 1 is passed back to _internalCallbackOnClick, which ignores it.
        this.mCallback79 = OnClickListener(this, 1)
        invalidateAll()
    }
    protected override fun executeBindings()
     {
        var tvAvailableANDROIDXDatabindingIncludedPrefixForToursInCity = ""
        var viewModelTimeslotsLiveDataSize = 0
        val dirtyFlags: Long
        // Flags are cleared under the lock, so a change during binding sets fresh bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        // Mask 13 covers bits 1, 4 and 8. After invalidateAll the flags are 8, 8 and 13 gives 8,
        // so the text is computed too.
        val androidxDatabindingViewDataBindingSafeUnboxTimeslotsLiveData = dirtyFlags and 13
        if (androidxDatabindingViewDataBindingSafeUnboxTimeslotsLiveData != 0.toLong()) {
            var timeslotsLiveData: LiveData<*>? = null
            if (viewModel != null) {
                timeslotsLiveData = viewModel.timeslotsLiveData
            }
            // Observer slot 0 makes later timeslot changes arrive at onFieldChange with index 0.
            updateLiveDataRegistration(0, timeslotsLiveData)
            var timeslots: List<*>? = null
            if (timeslotsLiveData != null) {
                timeslots = timeslotsLiveData.value as List<*>?
            }
            // A null LiveData or null list counts as 0, so the plural is chosen for zero.
            viewModelTimeslotsLiveDataSize = if (timeslots != null) timeslots.size else 0
            tvAvailableANDROIDXDatabindingIncludedPrefixForToursInCity = textView.getResources().getQuantityString(R.plurals.available_timeslots, viewModelTimeslotsLiveDataSize, Integer.valueOf(viewModelTimeslotsLiveDataSize))
            tvAvailableANDROIDXDatabindingIncludedPrefixForToursInCity = textView.getResources().getQuantityString(R.plurals.available_timeslots, viewModelTimeslotsLiveDataSize, Integer.valueOf(viewModelTimeslotsLiveDataSize))
        }
        // Only a full invalidation sets bit 8, so the variant and listener are set once, not on
        // each timeslot change.
        if (dirtyFlags and 8 != 0.toLong()) {
            this.availabilityView.setUseVariant(2)
            this.imageView.setOnClickListener(this.mCallback79)
        }
        if (androidxDatabindingViewDataBindingSafeUnboxTimeslotsLiveData != 0.toLong()) {
            BindingAdapters.setText(this.textView, tvAvailableANDROIDXDatabindingIncludedPrefixForToursInCity)
        }
    }
    override fun hasPendingBindings(): Boolean
     {
        synchronized(this) {
                    return if (this.mDirtyFlags != 0L) {
                        true
                    } else {
                        false
                    }
                }
    }
    override fun invalidateAll()
     {
        synchronized(this) {
                    this.mDirtyFlags = 8L
                }
        requestRebind()
    }
    override fun _internalCallbackOnClick(`view`: View?, `i`: Int)
     {
        val activity = this.activity
        // With no activity set, the click does nothing.
        if (activity != null) {
            activity.onBackPressed()
        }
    }
    override fun onFieldChange(`index`: Int, any: Any?, fieldId: Int): Boolean
     {
        var z = false
        // Only slot 0 is registered; other indexes do not trigger a rebind.
        if (index != 0) {
                    return false
                }
        any as LiveData<*>?
        if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                        z = true
                    }
                }
        return z
    }
    companion object {
        private val sViewsWithIds = SparseIntArray()
        init {
            // Slot 4 matches os[4], which the constructor casts to RecyclerView.
            sViewsWithIds.put(R.id.rvTimes, 4)
        }
    }
}
