/*
 * Drives the booking download card from two LiveData sources on viewModel. The eventState source
 * controls whether the container layout shows. The loadingState source supplies the
 * BookingInfoResponse that sets the primary button's label and tint, the title, the subtitle and
 * which card views are visible. onFieldChange marks dirty bit 1 or 2 for those sources, and
 * invalidateAll marks the full-rebind bit 0x10. executeBindings then snapshots and clears those
 * bits and widens them with derived bits, so each branch runs only when its inputs changed. Clicks
 * on the primary button, secondary button and price view reach _internalCallbackOnClick, which
 * reads the same state at click time to log analytics, start a booking load or open
 * TourDownloadActivity.
 */
package app.databinding

import android.content.Intent
import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import adapters.BindingAdapters
import callback.OnClickListener
import adapters.ViewBindingAdapters
import com.google.android.material.button.MaterialButton
import com.nordator.app.R
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.TicketInfo
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import app.tour.preview.loadBooking
import com.nordator.app.presentation.download.TourDownloadActivity
import app.tour.preview.GsonHolder
import kotlinx.coroutines.launch

/**
 * Binds the booking download card. The views array comes from mapBindings with eleven slots. The
 * base class gets slots 1 to 6 and 9, and slots 7, 8 and 10 are handled locally.
 */
class BookingDownloadBinding private constructor(
    view: View,
    os: Array<Any?>
) :
    CardActionBinding(null, view, os[4] as MaterialButton, os[1] as CardView, os[5] as MaterialButton, os[9] as ImageView, os[3] as TextView, os[2] as TextView, os[6] as TextView), OnClickListener.Listener {
    /**
     * Starts with all bits set. invalidateAll then resets it to the full-rebind bit 0x10.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Taken from slot 7 instead of being passed to the base class, and bound only to eventState.
     */
    private val containerLayout: LinearLayout
    /**
     * The three click wrappers are created once in init and attached only on the full-rebind pass.
     * Each one forwards to _internalCallbackOnClick with its fixed id.
     */
    private val mCallback83: OnClickListener
    private val mCallback84: OnClickListener
    private val mCallback85: OnClickListener
    /**
     * mapBindings fills eleven slots, placing the ids listed in sViewsWithIds at their fixed
     * slots, and hands the array to the private constructor.
     */
    constructor(`view`: View) : this(view, mapBindings(view, 11, null, sViewsWithIds))
    init
    {
        // Slots 8 and 10 are only cast and never kept. The cast checks their view type.
        val androidxDatabindingViewDataBindingSafeUnboxOs10 = os[10] as FrameLayout
        // Tags are cleared once mapBindings has placed each view in its slot.
        primaryButton.setTag(null)
        cardView.setTag(null)
        secondaryButton.setTag(null)
        val androidxDatabindingViewDataBindingSafeUnboxOs8 = os[8]
        if (androidxDatabindingViewDataBindingSafeUnboxOs8 != null) {
            androidxDatabindingViewDataBindingSafeUnboxOs8 as View
        }
        (os[0] as CoordinatorLayout).setTag(null)
        this.containerLayout = (os[7] as LinearLayout)
        this.containerLayout.setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        priceView.setTag(null)
        this.setRootTag(view)
        // The id passed to each callback selects the branch in onClick: 1 is the primary button, 2
        // the secondary button and 3 the price view.
        this.mCallback83 = OnClickListener(this, 3)
        this.mCallback84 = OnClickListener(this, 1)
        this.mCallback85 = OnClickListener(this, 2)
        // Runs last, after every field it needs is assigned, and schedules the first full pass
        // through executeBindings.
        invalidateAll()
    }
    protected override fun executeBindings()
     {
        var dirtyFlags: Long
        // The flags are copied and zeroed under the same lock that onFieldChange and invalidateAll
        // use. A change that arrives during this pass therefore sets fresh bits for the next pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var eventState: Boolean
        var loadingState: LiveData<*>? = null
        var bookingInfo: BookingInfoResponse? = null
        var titleSafe: String? = null
        var hasRestrictionToDownload = false
        var hasTour = false
        var backgroundTint = 0
        var notRestricted = false
        var noTour = false
        var hasImage = false
        // Each dirty-flag bit selects the bindings that must be refreshed
        if (dirtyFlags and 0x17 != 0.toLong()) {
            // 0x15 combines eventState (1), bit 0x4 and the full rebind (0x10), and 0x16 does the
            // same for loadingState (2). For example, an eventState change alone sets only bit 1,
            // so only this branch and the container visibility at the end run.
            if (dirtyFlags and 0x15 != 0.toLong()) {
                val viewModelEventState = if (viewModel != null) viewModel.eventState else null
                // Registering slot 0 keeps an observer on the current eventState, so later values
                // return through onFieldChange with index 0.
                this.updateLiveDataRegistration(0, viewModelEventState)
                // A missing or null event value unboxes to false, which hides the container.
                eventState = safeUnbox(if (viewModelEventState != null) viewModelEventState.value as Boolean? else null)
            } else {
                eventState = false
            }
            if (dirtyFlags and 0x16 != 0.toLong()) {
                loadingState = if (viewModel != null) viewModel.loadingState else null
                // Slot 1 observes loadingState, and each new value marks bit 2 and reruns this
                // branch.
                this.updateLiveDataRegistration(1, loadingState)
                if (loadingState != null) {
                    // A null value leaves every derived value at its default: not restricted, no
                    // tour, no subtitle, and an image counted as present.
                    bookingInfo = loadingState.value as BookingInfoResponse?
                }
                var bookingInfoResponseImage: String? = null
                if (bookingInfo != null) {
                    hasRestrictionToDownload = bookingInfo.hasRestrictionToDownload
                    hasTour = bookingInfo.hasTour
                    titleSafe = bookingInfo.titleSafe
                    bookingInfoResponseImage = bookingInfo.image
                }
                // These derived bits pick which later branches run. A restricted booking skips the
                // ticket and size lookups, because its button and title are replaced anyway.
                dirtyFlags = dirtyFlags or (if (hasRestrictionToDownload) 0x41400L else 0x20a00L)
                if (dirtyFlags and 0x20 != 0.toLong()) {
                    dirtyFlags = dirtyFlags or (if (hasTour) 0x10000L else 0x8000L)
                }
                // The tint colour is resolved here but applied only on API 21 or later.
                backgroundTint = getColorFromResource(this.primaryButton, if (hasRestrictionToDownload) R.color.download_button_restricted else R.color.download_button)
                // notRestricted shows the price view, and noTour shows the secondary button as the
                // inverse of the primary button's hasTour.
                notRestricted = !hasRestrictionToDownload
                noTour = !hasTour
                // A null image counts as present. Only an empty string hides the card.
                hasImage = !(if (bookingInfoResponseImage != null) bookingInfoResponseImage.isEmpty() else false)
            }
        } else {
            eventState = false
        }
        var sizeInMb = 0.0f
        var hasSize = false
        var tickets: List<TicketInfo?>? = null
        var ticketsNull = false
        // Reads loadingState again because this branch can run without the block above having
        // filled bookingInfo.
        if (dirtyFlags and 0x20200 != 0.toLong()) {
            if (viewModel != null) {
                loadingState = viewModel.loadingState
            }
            this.updateLiveDataRegistration(1, loadingState)
            if (loadingState != null) {
                bookingInfo = loadingState.value as BookingInfoResponse?
            }
            if (dirtyFlags and 0x20000 != 0.toLong()) {
                sizeInMb = if (bookingInfo != null) bookingInfo.sizeInMb else 0.0f
                // Zero or a negative size selects the plain button label. A positive size is
                // formatted into the label, for example 12.5.
                hasSize = sizeInMb > 0.0f
                dirtyFlags = dirtyFlags or (if (hasSize) 0x4000L else 0x2000L)
            }
            if (dirtyFlags and 0x200 != 0.toLong()) {
                // Tickets are read only on the unrestricted path, since only that path adds bit
                // 0x200.
                tickets = if (bookingInfo != null) bookingInfo.tickets else null
                ticketsNull = tickets == null
                dirtyFlags = dirtyFlags or (if (ticketsNull) 0x100L else 0x80L)
            }
        }
        // Emptiness is checked only when tickets were not null (bit 0x80). A null list is treated
        // as empty just below.
        var ticketsIsEmpty = if (dirtyFlags and 0x80 != 0.toLong() && tickets != null) tickets.isEmpty() else false
        // A positive size, for example 12.5, has set bit 0x4000, so the size is formatted into
        // tour_preview_download_size. Otherwise buttonText starts null.
        var buttonText: String? = if (dirtyFlags and 0x4000 != 0.toLong()) this.primaryButton.getResources().getString(R.string.tour_preview_download_size, sizeInMb) else null
        if (dirtyFlags and 0x200 != 0.toLong()) {
            if (ticketsNull) {
                ticketsIsEmpty = true
            }
            // 0x40 marks an empty or null ticket list and 0x20 a non-empty one. The title branches
            // below read these bits.
            dirtyFlags = dirtyFlags or (if (ticketsIsEmpty) 0x40L else 0x20L)
        } else {
            ticketsIsEmpty = false
        }
        // buttonText is built in layers: the size label first, then the restriction label
        // overrides it.
        if (dirtyFlags and 0x20000 != 0.toLong()) {
            if (!hasSize) {
                buttonText = this.primaryButton.getResources().getString(R.string.tour_preview_download)
            }
        } else {
            buttonText = null
        }
        // Outside a loadingState pass the label is dropped. It is applied only under the same 0x16
        // mask, so the dropped value is never shown.
        if (dirtyFlags and 0x16 != 0.toLong()) {
            if (hasRestrictionToDownload) {
                buttonText = this.primaryButton.getResources().getString(R.string.continue_on_web)
            }
        } else {
            buttonText = null
        }
        // The title is chosen in layers. A non-empty ticket list gives all_ready or tickets by
        // hasTour, an empty or null list gives the tour title, and a restricted booking replaces
        // both. For example, an unrestricted booking with an empty ticket list sets 0x40 and not
        // 0x20, so titleText starts null and becomes tour_preview_title_tour.
        var titleText: String?
        if (dirtyFlags and 0x20 != 0.toLong()) {
            if (bookingInfo != null) {
                hasTour = bookingInfo.hasTour
            }
            dirtyFlags = dirtyFlags or (if (hasTour) 0x10000L else 0x8000L)
            titleText = this.titleView.getResources().getString(if (hasTour) R.string.tour_preview_title_all_ready else R.string.tour_preview_title_tickets)
        } else {
            titleText = null
        }
        if (dirtyFlags and 0x200 != 0.toLong()) {
            if (ticketsIsEmpty) {
                titleText = this.titleView.getResources().getString(R.string.tour_preview_title_tour)
            }
        } else {
            titleText = null
        }
        val bindingFlags = dirtyFlags and 0x16
        // The restricted title wins over whatever titleText holds.
        val titleLabel = if (bindingFlags != 0.toLong()) (if (hasRestrictionToDownload) this.titleView.getResources().getString(R.string.tour_preview_title_restricted) else titleText) else null
        // These card views depend only on loadingState, so they refresh together under 0x16 and
        // stay unchanged on an eventState-only change.
        if (bindingFlags != 0.toLong()) {
            // Background tint lists need API 21 or later, so older builds keep their default tint.
            if (getBuildSdkInt() >= 21) {
                this.primaryButton.setBackgroundTintList(ColorStateList.valueOf(backgroundTint))
            }
            BindingAdapters.setText(this.primaryButton, buttonText)
            ViewBindingAdapters.setVisible(this.primaryButton, hasTour)
            ViewBindingAdapters.setVisible(this.cardView, hasImage)
            ViewBindingAdapters.setVisible(this.secondaryButton, noTour)
            BindingAdapters.setText(this.titleView, titleLabel)
            BindingAdapters.setText(this.subtitleView, titleSafe)
            ViewBindingAdapters.setVisible(this.priceView, notRestricted)
        }
        // Listeners are attached only on a full rebind, because they never change.
        if (dirtyFlags and 0x10 != 0.toLong()) {
            this.primaryButton.setOnClickListener(this.mCallback84)
            this.secondaryButton.setOnClickListener(this.mCallback85)
            this.priceView.setOnClickListener(this.mCallback83)
        }
        // The container follows eventState only, so a loadingState-only change leaves its
        // visibility as it was.
        if (dirtyFlags and 0x15 != 0.toLong()) {
            ViewBindingAdapters.setVisible(this.containerLayout, eventState)
        }
    }
    /**
     * Reports pending work while any dirty bit, from a field change or invalidateAll, has not yet
     * been consumed by executeBindings.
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
                    // Assigning 16 replaces any pending bits. 0x10 is in the 0x15, 0x16 and 0x17
                    // masks, so the next pass refreshes every binding and attaches the listeners.
                    this.mDirtyFlags = 16
                }
        requestRebind()
    }
    /**
     * Dispatches on the id given to each OnClickListener in init. Each branch does nothing when
     * fragment is null, and reads viewModel state at click time rather than values cached by
     * executeBindings.
     */
    override fun _internalCallbackOnClick(`view`: View?, `i`: Int)
     {
        // Defaults to an empty title so the analytics map never carries a null name.
        var bookingInfoResponseSafeUnboxTitleF = ""
            when (i) {
                2 -> {
                    val callback = this.fragment
                    if (callback != null) {
                        val bookingInfo = callback.viewModel.loadingState.getValue() as BookingInfoResponse?
                        if (bookingInfo != null) {
                            val titleSafe = bookingInfo.titleSafe
                            if (titleSafe != null) {
                                bookingInfoResponseSafeUnboxTitleF = titleSafe
                            }
                        }
                        AnalyticsTracker.logEvent(callback, "download_ticket", mapOf("ticket_name" to bookingInfoResponseSafeUnboxTitleF))
                        val viewModel = callback.viewModel
                        // Sets eventState before starting the load, so the container shows at once
                        // through the binding.
                        viewModel.eventState.setValue(true)
                        // The Booking gets a null first field and the current dataState value.
                        val booking = Booking(null, viewModel.dataState.value  as String?)
                        // The load runs in viewModelScope, so it is cancelled when that viewModel
                        // is cleared.
                        viewModel.viewModelScope.launch { viewModel.loadBooking(booking) }
                    }
                }
                1 -> {
                    val callback = this.fragment
                    if (callback != null) {
                        // The trimmed errorState value is logged as tour_code and stored as the
                        // last_download_started trait. A null value stays null.
                        val errorStateValue = callback.viewModel.errorState.value as String?
                        val code = if (errorStateValue != null) errorStateValue.trim() else null
                        val bookingInfo1 = callback.viewModel.loadingState.getValue() as BookingInfoResponse?
                        if (bookingInfo1 != null) {
                            val titleSafe = bookingInfo1.titleSafe
                            if (titleSafe != null) {
                                bookingInfoResponseSafeUnboxTitleF = titleSafe
                            }
                        }
                        AnalyticsTracker.logEvent(callback, "download_start", mapOf("tour_code" to code, "tour_name" to bookingInfoResponseSafeUnboxTitleF))
                        AnalyticsTracker.setUserTraits(callback.requireContext(), mapOf("last_download_started" to code))
                        // loadingState is read again for the restriction check. A missing booking
                        // counts as unrestricted and still opens TourDownloadActivity.
                        val bookingInfo2 = callback.viewModel.loadingState.getValue() as BookingInfoResponse?
                        if (bookingInfo2 == null || !bookingInfo2.hasRestrictionToDownload) {
                            val intent = Intent(callback.requireActivity(), TourDownloadActivity::class.java)
                            val gson = GsonHolder.gson
                            // Both extras are Gson JSON. tour is the whole current
                            // BookingInfoResponse, and booking pairs the trimmed errorState value
                            // with dataState.
                            intent.putExtra("tour", gson.toJson(callback.viewModel.loadingState.getValue()))
                            val bookingCode = callback.viewModel.errorState.value as String?
                            intent.putExtra("booking", gson.toJson(Booking(if (bookingCode != null) bookingCode.trim() else null, callback.viewModel.dataState.value   as String?)))
                            callback.startActivity(intent)
                        }
                        // dismiss runs on both paths, so a restricted booking closes the fragment
                        // without opening the download screen.
                        callback.dismiss()
                    }
                }
                3 -> {
                    val callback = this.fragment
                    if (callback != null) {
                        val context = callback.requireContext()
                        // logClose receives the untrimmed errorState value and the current booking
                        // info, either of which may be null.
                        AnalyticsTracker.logClose(context, callback.viewModel.errorState.value as String?, callback.viewModel.loadingState.getValue() as BookingInfoResponse?)
                        callback.dismiss()
                    }
                }
            }
    }
    /**
     * Slot 0 marks bit 1 (eventState) and slot 1 marks bit 2 (loadingState). Only field 0 counts.
     */
    override fun onFieldChange(`index`: Int, any: Any?, fieldId: Int): Boolean
     {
        var z = false
        when (index) {
                    0 -> {
                        any as LiveData<*>?
                        if (fieldId == 0) {
                            synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
                            z = true
                        }
                        return z
                    }
                    1 -> {
                        any as LiveData<*>?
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
         * Fixed slots for ids outside the tagged views: container_layout goes to slot 9 and
         * footer_image to slot 10. These match the ImageView passed to the base class and the
         * FrameLayout cast in init.
         */
        private val sViewsWithIds: SparseIntArray
         = SparseIntArray()
        init
         {
            sViewsWithIds.put(R.id.container_layout, 9)
            sViewsWithIds.put(R.id.footer_image, 10)
        }
    }
}
