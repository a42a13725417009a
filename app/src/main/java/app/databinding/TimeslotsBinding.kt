/*
 * Drives a time-slot picker sheet: a close button dismisses it, and a confirm button finds the
 * timeslot whose hour and minute equal the adapter's selected time. Confirm then gives its id and
 * the time to the listener's view model, writes the formatted time into a title view and
 * dismisses. The isLoading field of productAdapter, registered as local field 1, disables the
 * confirm button and turns on the included progress layout while true. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to that included binding, so the two
 * stay in step.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.ViewDataBinding
import androidx.databinding.ObservableField
import callback.ClickHandler
import callback.ClickListener
import com.google.android.material.button.MaterialButton
import com.nordator.app.R
import dates.DateFormatter
import androidx.databinding.ViewDataBinding.IncludedLayouts
import java.util.Calendar

class TimeslotsBinding private constructor(view: View, objects: Array<Any?>) : ProductListBinding(
    null, view, objects[2] as MaterialButton?, objects[3] as ProgressLayoutBinding?,
    objects[4] as RecyclerView?
), ClickHandler {
    /**
     * Bit 0x1 is the included layout, 0x2 the isLoading field and 0x10 the full rebind from
     * invalidateAll.
     */
    var mMDirtyFlags: Long = -1
    val mCloseButton: ImageButton
    val mCloseCallback: ClickListener
    val mConfirmCallback: ClickListener

    init {
        this.actionButton.tag = null
        // Makes the included binding forward its rebind requests to this one.
        this.progressLayout?.setContainingBinding(this)
        (objects[0] as LinearLayout).tag = null
        mCloseButton = objects[1] as ImageButton
        mCloseButton.tag = null
        setRootTag(view)
        mCloseCallback = ClickListener(this, 1)
        mConfirmCallback = ClickListener(this, 2)
        invalidateAll()
    }

    /**
     * sIncludes has mapBindings bind the progress_layout include into slot 3.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 5, sIncludes, sViewsWithIds))

    override fun onClick(view: View?, callbackId: Int) {
        when (callbackId) {
            1 -> {
                loadingState?.dismiss()
            }
            2 -> {
                val fragment = loadingState
                if (fragment != null) {
                    @Suppress("UNCHECKED_CAST")
                    val timeslots = fragment.viewModelLazy.value.timeslots.getValue() as List<com.nordator.app.presentation.screens.checkout.data.StoreTimeslot?>?
                    // the timeslot whose hour and minute match the selected one
                    val timeslotId = timeslots?.firstOrNull { timeslot ->
                        val timeslotCalendar = timeslot!!.time.toCalendar()
                        val hourCalendar = fragment.adapter.selectedTime?.toCalendar()
                        // A null selected time rejects every slot; with 14:30 selected, a 14:30
                        // slot matches while 14:45 or 15:30 do not, so timeslotId is null when
                        // nothing matches.
                        if (hourCalendar == null || timeslotCalendar.get(Calendar.HOUR_OF_DAY) != hourCalendar.get(Calendar.HOUR_OF_DAY)) {
                            return@firstOrNull false
                        }
                        // Only hour and minute are compared, so the slot's date and seconds do not
                        // affect the match.
                        val minuteCalendar = fragment.adapter.selectedTime?.toCalendar()
                        minuteCalendar != null && timeslotCalendar.get(Calendar.MINUTE) == minuteCalendar.get(Calendar.MINUTE)
                    }?.id
                    val listener = fragment.listener
                    if (listener != null) {
                        val selectedTimeslot = fragment.adapter.selectedTime
                        // The id and time are stored on the view model before the title is written
                        // and updateConfirmState is called.
                        listener.viewModel.timeslotId = timeslotId
                        listener.viewModel.selectedTime.setValue(selectedTimeslot?.toCalendar())
                        val timeView = listener.binding.tertiaryInfo.titleView
                        var formattedTime: String? = null
                        if (selectedTimeslot != null) {
                            val calendar = selectedTimeslot.toCalendar()
                            if (calendar != null) {
                                formattedTime = DateFormatter.formatTime(calendar)
                            }
                        }
                        // With no selected time, formattedTime stays null and is still passed to
                        // the format string.
                        timeView.text = listener.getString(R.string.timeslot_time_format, formattedTime)
                        listener.updateConfirmState()
                    }
                    // The sheet closes even when no listener is set.
                    fragment.dismiss()
                }
            }
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mMDirtyFlags
            mMDirtyFlags = 0L
        }

        val viewModel = this.productAdapter
        // 0x16 is 0x2, 0x4 and 0x10, so an isLoading change or a full rebind recomputes the button
        // state.
        val loadingFlags = dirtyFlags and 0x16L
        var loading = false
        var enabled = false
        if (loadingFlags != 0L) {
            val isLoading = viewModel?.isLoading
            updateRegistration(1, isLoading)
            // A null view model or value counts as not loading, which leaves the button enabled.
            loading = ViewDataBinding.safeUnbox(isLoading?.get() as Boolean?)
            enabled = !loading
        }
        if (loadingFlags != 0L) {
            actionButton.isEnabled = enabled
            progressLayout.setLoading(loading)
        }
        if ((dirtyFlags and 0x10L) != 0L) {
            actionButton.setOnClickListener(mConfirmCallback)
            mCloseButton.setOnClickListener(mCloseCallback)
        }
        // The included binding runs at the end of every pass, even when no bit of this one is set.
        this@TimeslotsBinding.progressLayout.executeOwnBindings()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mMDirtyFlags != 0L) return true }
        // Pending work in the included layout counts as pending for this binding.
        if (progressLayout.hasPendingBindings()) return true
        return false
    }

    override fun invalidateAll() {
        // 0x10 alone reaches both blocks in executeBindings, since both masks contain it.
        synchronized(this) { mMDirtyFlags = 16L }
        progressLayout.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, source: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local id 0 is the included layout and 1 the isLoading field registered in
            // executeBindings.
            0 -> return onChangeProgressLayout(source as ProgressLayoutBinding?, fieldId)
            1 -> return onChangeViewModelIsLoading(source as ObservableField<*>?, fieldId)
        }
        return false
    }

    private fun onChangeProgressLayout(
        progressLayout: ProgressLayoutBinding?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mMDirtyFlags = mMDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsLoading(
        isLoading: ObservableField<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            // Bit 0x2 lies inside 0x16, so the next pass recomputes the enabled and loading state.
            synchronized(this) { mMDirtyFlags = mMDirtyFlags or 0x2L }
            return true
        }
        return false
    }

    companion object {
        private val sIncludes: IncludedLayouts
        val sViewsWithIds: SparseIntArray

        init {
            // 5 slots; the root at slot 0 holds one include, progress_layout, bound into slot 3.
            sIncludes = IncludedLayouts(5)
            sIncludes.setIncludes(
                0,
                arrayOf("progress_layout"),
                intArrayOf(3),
                intArrayOf(R.layout.progress_layout)
            )
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.rv_timeslots, 4)
        }
    }
}
