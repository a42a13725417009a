/*
 * Binds a reservation layout that nests five child bindings, three CityItemBinding and two
 * TicketCardBinding, under two linear containers. mDirtyFlags records which child reported a
 * change (0x1 to 0x10) and whether a full invalidation is pending (0x40). Each executeBindings
 * pass clears the flags, attaches the two click callbacks only on 0x40, and always runs every
 * child's own bindings. A click either dismisses the owner held in viewModel or starts a coroutine
 * in its view model's scope that loads the selected booking and notifies a callback.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import androidx.databinding.ViewDataBinding.IncludedLayouts
import callback.ClickHandler
import callback.ClickListener
import app.booking.ui.OwnerAction as ReservationCallback
import app.booking.ui.loadAndNotify
import com.nordator.app.R

/**
 * Slots 5 to 9 hold child bindings created for the includes declared in the companion; the rest
 * are views.
 */
class ReservationItemBinding private constructor(root: View, bindings: Array<Any?>) : AbstractToolbarBinding(null, root, bindings[1]?.let { obj ->
    (obj as ImageButton)
}, bindings[4]?.let { obj ->
    (obj as MaterialButton)
}, bindings[7]?.let { obj ->
    (obj as CityItemBinding)
}, bindings[8]?.let { obj -> (obj as TicketCardBinding) }, bindings[5]?.let { obj -> (obj as CityItemBinding) }, bindings[6]?.let { obj -> (obj as CityItemBinding) }, bindings[9]?.let { obj ->
    (obj as TicketCardBinding)
}, bindings[2]?.let { obj ->
    (obj as LinearLayout)
}, bindings[3]?.let { obj ->
    (obj as LinearLayout)
}, bindings[10]?.let { obj ->
    (obj as TextView)
}), ClickHandler {

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 11, sIncludes, sViewsWithIds))

    // Children are checked in a fixed order and the first one with work returns true.
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (secondaryInfo.hasPendingBindings()) {
            return true
        }
        if (tertiaryInfo.hasPendingBindings()) {
            return true
        }
        if (primaryInfo.hasPendingBindings()) {
            return true
        }
        if (primaryBadge.hasPendingBindings()) {
            return true
        }
        return if (tertiaryBadge.hasPendingBindings()) {
            true
        } else false
    }

    // Sets only 0x40, the bit that attaches click listeners, and passes the invalidation to all
    // five children before requesting a pass.
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        secondaryInfo.invalidateAll()
        tertiaryInfo.invalidateAll()
        primaryInfo.invalidateAll()
        primaryBadge.invalidateAll()
        tertiaryBadge.invalidateAll()
        requestRebind()
    }

    // Each onChange helper accepts only fieldId 0 and ORs in its own bit: 0x1 secondaryInfo, 0x2
    // tertiaryInfo, 0x4 primaryInfo, 0x8 primaryBadge, 0x10 tertiaryBadge. executeBindings never
    // tests these bits; they keep hasPendingBindings true until the next pass clears them.
    private fun onChangeSecondaryInfo(secondaryInfo: CityItemBinding?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeTertiaryInfo(tertiaryInfo: CityItemBinding?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangePrimaryInfo(primaryInfo: CityItemBinding?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangePrimaryBadge(primaryBadge: TicketCardBinding?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeTertiaryBadge(tertiaryBadge: TicketCardBinding?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    // localFieldId picks the child, 0 to 4 in the same order as the bits; unknown ids return
    // false.
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeSecondaryInfo(`object` as CityItemBinding?, fieldId)
            1 -> return onChangeTertiaryInfo(`object` as CityItemBinding?, fieldId)
            2 -> return onChangePrimaryInfo(`object` as CityItemBinding?, fieldId)
            3 -> return onChangePrimaryBadge(`object` as TicketCardBinding?, fieldId)
            4 -> return onChangeTertiaryBadge(`object` as TicketCardBinding?, fieldId)
        }
        return false
    }

    // The binding's viewModel acts as the owner: id 1 calls its dismiss and id 2 reads its own
    // viewModel. Both cases skip when it is null.
    override fun onClick(v: View?, clickId: Int) {
        when (clickId) {
            1 -> {
                val fragment = viewModel
                if (fragment != null) {
                    fragment.dismiss()
                }
            }
            2 -> {
                val fragment = viewModel
                if (fragment != null) {
                    val reservationViewModel = fragment.viewModel
                    val selectedId = fragment.viewModel.bookingId
                    val selectedCount = fragment.viewModel.timeslotId
                    // A null timeslotId reaches loadAndNotify as count 0.
                    val count = selectedCount ?: 0
                    val callback = ReservationCallback(fragment, 0)
                    // viewModelScope ties the load to that view model, so onClick returns at once
                    // and the work is cancelled when the view model is cleared.
                    reservationViewModel.viewModelScope.launch {
                        loadAndNotify(reservationViewModel, selectedId, count, callback)
                    }
                }
            }
        }
    }

    // Starts at -1 (all bits) until init's invalidateAll sets 0x40. Every access in this class
    // holds synchronized(this).
    @JvmField
    var mDirtyFlags: Long = -1L

    // Both callbacks are created in init before invalidateAll, so they exist when the 0x40 pass
    // attaches mCallback1 to backButton and mCallback2 to actionButton.
    @JvmField
    val mCallback2: ClickListener
    @JvmField
    val mCallback1: ClickListener

    companion object {

        /**
         * The eleven slots match mapBindings. Slot 2 holds the three includes at 5, 6 and 7, and
         * slot 3 holds the two at 8 and 9.
         */
        private val sIncludes: IncludedLayouts = IncludedLayouts(11)

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(2, arrayOf("item_update_reservation", "item_update_reservation", "item_update_reservation"), intArrayOf(5, 6, 7), intArrayOf(R.layout.city_item, R.layout.city_item, R.layout.city_item))
            sIncludes.setIncludes(3, arrayOf("item_text_with_icon", "item_text_with_icon"), intArrayOf(8, 9), intArrayOf(R.layout.item_text_with_icon, R.layout.item_text_with_icon))
            // featured_info is not an include, so it is found by id and fills slot 10, the
            // TextView given to the superclass.
            sViewsWithIds.put(com.nordator.app.R.id.featured_info, 10)
        }
    }

    init {
        // Each child is linked to this parent before invalidateAll passes the invalidation on to
        // it.
        primaryInfo?.setContainingBinding(this)
        primaryBadge?.setContainingBinding(this)
        secondaryInfo?.setContainingBinding(this)
        tertiaryInfo?.setContainingBinding(this)
        tertiaryBadge?.setContainingBinding(this)
        backButton.tag = null
        actionButton.tag = null
        leadingRow.tag = null
        trailingRow.tag = null

        (bindings[0] as LinearLayout).tag = null
        setRootTag(root)
        mCallback2 = ClickListener(this, 2)
        mCallback1 = ClickListener(this, 1)
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Click listeners are bound only when invalidateAll has set 0x40
        if (dirtyFlags and 0x40L != 0L) {
            backButton.setOnClickListener(mCallback1)
            actionButton.setOnClickListener(mCallback2)
        }
        // Children run on every pass whatever bits were set, after the listeners are handled.
        secondaryInfo.executeOwnBindings()
        tertiaryInfo.executeOwnBindings()
        primaryInfo.executeOwnBindings()
        primaryBadge.executeOwnBindings()
        tertiaryBadge.executeOwnBindings()
    }
}
