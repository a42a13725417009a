/*
 * Drives the tour download controls from two observable values on viewModel. cancelled picks the
 * icon button's drawable and, together with loading, decides whether the primary button and footer
 * show. loading alone shows the status view, frame layout and linear progress. onFieldChange marks
 * bit 1 or 2 for those sources, invalidateAll marks the full-rebind bit 0x10, and executeBindings
 * snapshots the bits, adds derived bits and refreshes only the affected views. Clicks on the fab,
 * primary button and footer reach _internalCallbackOnClick, which logs analytics from
 * downloadActivity's viewModel and then goes back or finishes the activity.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import callback.OnClickListener
import app.di2.ObservableValue
import app.payments.ContextDrawables
import adapters.ViewBindingAdapters
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.nordator.app.R
import ru.evtatia.sdk.gui.widget.button.IconButtonView

/**
 * Binds the tour download controls. The views array comes from mapBindings with sixteen slots.
 * Slots 5 and 8 stay local, and the rest go to the base class.
 */
class TourDownloadControlsBinding private constructor(
    view: View,
    os: Array<Any?>
) :
    TourDownloadBinding(null, view, os[2] as MaterialButton, os[15] as CircularProgressIndicator, os[1] as FloatingActionButton, os[14] as ConstraintLayout, os[10] as TextView, os[12] as TextView, os[4] as TextView, os[13] as RecyclerView, os[7] as LinearProgressIndicator, os[6] as IconButtonView, os[11] as TextView, os[9] as TextView, os[3] as TextView), OnClickListener.Listener {
    private var mDirtyFlags: Long = -1
    /**
     * Slot 5, shown alongside the other progress views while loading is true.
     */
    private val frameLayout: FrameLayout
    /**
     * Created once in init with ids 1, 2 and 3, and attached only on the full-rebind pass.
     */
    private val mCallback72: OnClickListener
    private val mCallback73: OnClickListener
    private val mCallback74: OnClickListener
    /**
     * mapBindings fills sixteen slots, and sViewsWithIds places its eight ids at slots 8 to 15.
     */
    constructor(
        `view`: View
    ) : this(view, mapBindings(view, 16, null, sViewsWithIds))
    init
    {
        // The scroll view is cast to check its type and is then dropped.
        val scrollView = os[8] as NestedScrollView
        primaryButton.setTag(null)
        fab.setTag(null)
        statusView.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        this.frameLayout = (os[5] as FrameLayout)
        this.frameLayout.setTag(null)
        linearProgress.setTag(null)
        iconButton.setTag(null)
        footerView.setTag(null)
        this.setRootTag(view)
        this.mCallback72 = OnClickListener(this, 1)
        this.mCallback73 = OnClickListener(this, 2)
        this.mCallback74 = OnClickListener(this, 3)
        // Called after every field is assigned, so the first pass can bind all views and
        // listeners.
        invalidateAll()
    }
    protected override fun executeBindings()
     {
        var dirtyFlags: Long
        // The flags are snapshotted and reset under the lock shared with onFieldChange, so bits
        // set during a pass trigger another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var readyStateValue: Boolean? = null
        var downloadingState: ObservableValue<Boolean>? = null
        var downloadingStateValue: Boolean? = null
        var iconDrawable: Drawable? = null
        var ready = false
        var notReady = false
        // Each dirty-flag bit selects the bindings that must be refreshed
        if (dirtyFlags and 0x17 != 0.toLong()) {
            if (dirtyFlags and 0x15 != 0.toLong()) {
                // Slot 0 is registered to viewModel.cancelled, and its changes return as index 0
                // and set bit 1.
                downloadingState = if (viewModel != null) viewModel.cancelled else null
                this.updateRegistration(0, downloadingState)
                downloadingStateValue = if (downloadingState != null) downloadingState.value else null
                val downloading = safeUnbox(downloadingStateValue)
                // Bit 0x40 means downloading and 0x20 means idle. Only the icon choice reads them.
                dirtyFlags = dirtyFlags or (if (downloading) 0x40L else 0x20L)
                // A true cancelled value selects ic_download_arrow, and false or null selects
                // ic_stop.
                iconDrawable = ContextDrawables.getDrawable(this.iconButton.getContext(), if (downloading) R.drawable.ic_download_arrow else R.drawable.ic_stop)
            }
            // loading is read whenever any of bits 1, 2, 4 or 0x10 is set. The control visibility
            // below needs it even when only cancelled changed.
            val readyState = if (viewModel != null) viewModel.loading else null
            this.updateRegistration(1, readyState)
            if (readyState != null) {
                readyStateValue = readyState.value as Boolean?
            }
            // A null loading value unboxes to false, which counts as not ready and hides the
            // progress views.
            ready = safeUnbox(readyStateValue)
            notReady = !ready
            // Bit 0x100 marks not ready. Only then is the downloading state needed to decide the
            // controls.
            dirtyFlags = dirtyFlags or (if (!ready) 0x100L else 0x80L)
        }
        var showControls = false
        if (dirtyFlags and 0x100 != 0.toLong()) {
            // Falls back to the state read above when the viewModel is null, so the registration
            // stays consistent.
            val state = if (viewModel != null) viewModel.cancelled else downloadingState
            this.updateRegistration(0, state)
            if (state != null) {
                downloadingStateValue = state.value
            }
            val downloading = safeUnbox(downloadingStateValue)
            // When only loading changed, 0x15 is clear, so no icon bit is added and the drawable
            // is left alone.
            if (dirtyFlags and 0x15 != 0.toLong()) {
                dirtyFlags = dirtyFlags or (if (!downloading) 0x20L else 0x40L)
            }
            showControls = !downloading
        }
        val boundFlags = dirtyFlags and 0x17
        // The controls show only when the state is not ready and nothing is downloading. For
        // example, ready=false with downloading=false shows them, and ready=false with
        // downloading=true hides them.
        if (boundFlags == 0.toLong() || !notReady) {
            showControls = false
        }
        if (dirtyFlags and 0x10 != 0.toLong()) {
            this.primaryButton.setOnClickListener(this.mCallback73)
            this.fab.setOnClickListener(this.mCallback72)
            this.footerView.setOnClickListener(this.mCallback74)
        }
        // The primary button and footer always share one visibility.
        if (boundFlags != 0.toLong()) {
            ViewBindingAdapters.setVisible(this.primaryButton, showControls)
            ViewBindingAdapters.setVisible(this.footerView, showControls)
        }
        // Progress views follow readyState only. They are visible once ready.
        if (dirtyFlags and 0x16 != 0.toLong()) {
            ViewBindingAdapters.setVisible(this.statusView, ready)
            ViewBindingAdapters.setVisible(this.frameLayout, ready)
            ViewBindingAdapters.setVisible(this.linearProgress, ready)
        }
        // The icon is rewritten only when cancelled changed or a full rebind is pending, so a
        // loading-only change keeps the current drawable.
        if (dirtyFlags and 0x15 != 0.toLong()) {
            this.iconButton.setImageDrawable(iconDrawable)
        }
    }
    /**
     * True while any bit from onFieldChange or invalidateAll has not yet been consumed by
     * executeBindings.
     */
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
                    // Replacing the flags with 16 turns on every top-level mask for the next pass,
                    // and requestRebind schedules that pass.
                    this.mDirtyFlags = 16
                }
        requestRebind()
    }
    /**
     * Id 1 is the fab, id 2 the primary button and id 3 the footer. Ids 1 and 3 both go back, but
     * only 3 logs the close.
     */
    override fun _internalCallbackOnClick(`view`: View?, `i`: Int)
     {
        when (i) {
            1 -> {
                val screenBack = this.downloadActivity
                if (screenBack != null) {
                    screenBack.onBackPressed()
                }
            }
            2 -> {
                val activity = this.downloadActivity
                if (activity != null) {
                    // The booking code and titleSafe are read from the activity's viewModel at
                    // click time. A null booking or bookingInfo leaves the matching value null.
                    val booking = activity.viewModel.booking
                    val code = if (booking != null) booking.code else null
                    val bookingInfo = activity.viewModel.bookingInfo
                    val titleSafe = if (bookingInfo != null) bookingInfo.titleSafe else null
                    val hasProducts = if (bookingInfo != null) bookingInfo.hasProducts else null
                    // The tracker's event and user properties, as the preview's download start logs them.
                    AnalyticsTracker.logEvent(activity, "tour_start", mapOf("tour_code" to code, "tour_name" to titleSafe, "has_products" to hasProducts))
                    AnalyticsTracker.setUserTraits(activity, mapOf("last_tour_started" to code, "last_tour_started_name" to titleSafe))
                    val booking2 = activity.viewModel.booking
                    val bookingInfo2 = activity.viewModel.bookingInfo
                    // Logs the finished tour before finish(), while the activity and its viewModel
                    // are still reachable.
                    AnalyticsTracker.logEvent(activity, "tour_finished", mapOf("tour_code" to (if (booking2 != null) booking2.code else null), "channel" to (if (bookingInfo2 != null) bookingInfo2.channel else null)))
                    // finish closes the activity directly, unlike ids 1 and 3, which go back.
                    activity.finish()
                }
            }
            3 -> {
                val screenBack = this.downloadActivity
                if (screenBack != null) {
                    val booking = screenBack.viewModel.booking
                    // logClose gets the booking code and the current bookingInfo, either of which
                    // may be null.
                    AnalyticsTracker.logClose(screenBack, if (booking != null) booking.code else null, screenBack.viewModel.bookingInfo)
                    screenBack.onBackPressed()
                }
            }
        }
    }
    /**
     * Slot 0 (downloadingState) marks bit 1 and slot 1 (readyState) marks bit 2, only for field 0.
     */
    override fun onFieldChange(`index`: Int, any: Any?, fieldId: Int): Boolean
     {
        var z = false
        when (index) {
                    0 -> {
                        any as ObservableValue<*>?
                        if (fieldId == 0) {
                            synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
                            z = true
                        }
                        return z
                    }
                    1 -> {
                        any as ObservableValue<*>?
                        if (fieldId == 0) {
                            synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
                            z = true
                        }
                        return z
                    }
                    else -> return false
                }
    }
    companion object {
        /**
         * Fixed slots 8 to 15. Slot 8 is the NestedScrollView cast in init, and slots 9 to 15 go
         * to the base class.
         */
        private val sViewsWithIds: SparseIntArray
         = SparseIntArray()
        init
         {
            sViewsWithIds.put(R.id.layout_browse, 8)
            sViewsWithIds.put(R.id.toolbar, 9)
            sViewsWithIds.put(R.id.listView, 10)
            sViewsWithIds.put(R.id.topText, 11)
            sViewsWithIds.put(R.id.nestedScrollView2, 12)
            sViewsWithIds.put(R.id.progress_layout, 13)
            sViewsWithIds.put(R.id.progress_container, 14)
            sViewsWithIds.put(R.id.progressBar, 15)
        }
    }
}
