/*
 * Wires the participant category sheet's three buttons to one onClick dispatcher. On apply, it
 * checks linked pricing categories before handing the list back. The constructor maps six views,
 * two of them found by id through sViewsWithIds. init wraps this object in three ClickListeners
 * with ids 1 to 3, and executeBindings attaches them whenever bit 2 is dirty. Every click handler
 * reads dialog afresh and does nothing when it is null.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.ViewDataBinding
import callback.ClickHandler
import callback.ClickListener
import app.event.coroutines.filterPositiveCategories
import com.google.android.material.button.MaterialButton
import app.timeslots.ParticipantsDialogFragment
import com.nordator.app.R

class CategoriesSheetBinding private constructor(view: View, os: Array<out Any?>) :
    RecyclerBaseBinding(
        null,
        view,
        os[3] as MaterialButton,
        os[1] as ImageView,
        os[5] as RecyclerView,
        os[4] as TextView
    ),
    ClickHandler {

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 6, null, sViewsWithIds))

    companion object {
        // Places the views with these two ids at indexes 4 and 5 of the mapped array, which feed
        // the superclass as its TextView and RecyclerView.
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.view_4_8ca, 4)
            put(R.id.view_5_696, 5)
        }
    }

    var mDirtyFlags = -1L

    val closeButton: ImageButton

    val applyListener: ClickListener

    val closeListener: ClickListener

    val dismissListener: ClickListener

    init {
        button.setTag(null)
        ivBack.setTag(null)
        (os[0] as ScrollView).setTag(null)
        closeButton = os[2] as ImageButton
        closeButton.setTag(null)
        setRootTag(view)
        // The id given to each ClickListener is the sourceId that onClick switches on: 3 applies,
        // 1 resets the selection and 2 only dismisses.
        applyListener = ClickListener(this, 3)
        closeListener = ClickListener(this, 1)
        dismissListener = ClickListener(this, 2)
        invalidateAll()
    }

    override fun onClick(view: View, sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    val sheet = dialog
                    if (sheet != null) {
                        // A category counts as linked here when it is among
                        // filterPositiveCategories and its validWithIds is non-empty.
                        val hasLinkedCategories = sheet.adapter.items.filterPositiveCategories()
                            .any { it.validWithIds.size > 0 }
                        val noLinkedCategories = !hasLinkedCategories
                        var selectsUnlinked = false
                        val selectedIds = sheet.getSelectedCategories().flatMap { it.validWithIds }
                        // Checks every id that a selected category links to against the positive
                        // categories that have no links of their own. The loop stops at the first
                        // hit, so selectsUnlinked ends true only if some id matches.
                        for (id in selectedIds) {
                            val unlinkedIds = sheet.adapter.items.filterPositiveCategories()
                                .filter { it.validWithIds.size == 0 }
                                .map { it.pricingCategoryId }
                            selectsUnlinked = unlinkedIds.contains(id)
                            if (selectsUnlinked) {
                                break
                            }
                        }
                        // Example: if no category links anywhere and nothing selected links, true
                        // xor false passes. If links exist and a selected category points at an
                        // unlinked one, false xor true passes. If links exist but none point at an
                        // unlinked category, the alert shows instead.
                        if (noLinkedCategories xor selectsUnlinked) {
                            sheet.listener?.onCategoriesChanged(ArrayList(sheet.adapter.items))
                            sheet.dismiss()
                            return
                        }
                        val context = sheet.requireContext()
                        // The alert names the first selected category and the first item its
                        // validWithIds covers, or an empty string if no item matches.
                        val label = sheet.getSelectedCategories()[0].label
                        val linkedCategory = sheet.adapter.items.firstOrNull {
                            sheet.getSelectedCategories()[0].validWithIds.contains(it.pricingCategoryId)
                        }
                        val linkedLabel = linkedCategory?.label ?: ""
                        val message = context.getString(R.string.participants_linked_category, label, linkedLabel)
                        sheet.showInfoAlert(message, R.drawable.ic_information_circle)
                        return
                    }
                }
            } else {
                dialog?.dismiss()
            }
        } else {
            val sheet = dialog
            if (sheet != null) {
                // Notifies the listener of a reset before dismissing, unlike id 2, which dismisses
                // without notifying.
                sheet.listener?.onSelectionReset()
                sheet.dismiss()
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
            button.setOnClickListener(applyListener)
            ivBack.setOnClickListener(closeListener)
            closeButton.setOnClickListener(dismissListener)
        }
    }
}
