/*
 * Computes and applies the availability row's display state: a price label, a variant number for
 * AvailabilityView and the price layout's visibility. The constructor maps four views once, and
 * invalidateAll then sets bit 2 in mDirtyFlags under this object's lock and asks for a rebind.
 * executeBindings takes those bits. Each step records which side of a condition it chose by
 * setting a higher bit, and later steps test that bit instead of recomputing the condition.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordator.app.network.data.store.response.ProductType
import com.nordator.app.presentation.screens.product.AvailabilityView
import databinding.ViewDataBinding
import adapters.BindingAdapters
import adapters.ViewBindingAdapters
import com.nordator.app.R

class AvailabilityBinding private constructor(view: View, os: Array<out Any?>) : ViewDataBinding(null, view, 0) {

    /**
     * Looks up four views under the root with no id table: index 0 is the root LinearLayout, 1 the
     * AvailabilityView, 2 the price ConstraintLayout and 3 the label TextView.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 4, null, null))

    val availabilityView: AvailabilityView = os[1] as AvailabilityView

    /**
     * Starts with every bit set, but the init block's invalidateAll replaces it with 2 before any
     * binding runs.
     */
    var mDirtyFlags = -1L

    val priceLayout: ConstraintLayout
    val priceTextView: TextView

    init {
        availabilityView.setTag(null)

        (os[0] as LinearLayout).setTag(null)

        priceLayout = os[2] as ConstraintLayout
        priceLayout.setTag(null)

        priceTextView = os[3] as TextView
        priceTextView.setTag(null)

        setRootTag(view)
        // Runs last, after priceLayout and priceTextView are assigned, because a rebind reads
        // every view.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        // Copies and clears the bits in one locked step, so an invalidateAll that arrives during
        // the pass leaves bit 2 set for the next pass instead of being lost.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // No binding variables are ever set, so every unboxed value is false or 0.
        val changedFlags = dirtyFlags and 3L
        val primaryFlag: Boolean
        var secondaryFlag: Boolean
        if (changedFlags != 0L) {
            if (changedFlags != 0L) {
                dirtyFlags = dirtyFlags or 4L
            }
            if ((dirtyFlags and 0x100L) != 0L) {
                dirtyFlags = dirtyFlags or 0x100000L
            }
            primaryFlag = ViewDataBinding.safeUnbox(null as Boolean?)
            if ((dirtyFlags and 3L) != 0L) {
                // Bit 0x1000 marks a false primaryFlag and 0x2000 a true one; 64 and 128 do the
                // same for secondaryFlag below.
                dirtyFlags = dirtyFlags or if (primaryFlag) 8192L else 4096L
            }
            secondaryFlag = ViewDataBinding.safeUnbox(null as Boolean?)
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or if (secondaryFlag) 128L else 64L
            }
        } else {
            primaryFlag = false
            secondaryFlag = false
        }
        val labelFlags = dirtyFlags and 3L
        val bothFlags: Boolean
        val labelText: String?
        if (labelFlags != 0L) {
            // bothFlags is true only when secondaryFlag and primaryFlag both are. secondaryFlag is
            // then cleared unless primaryFlag holds, so it ends as the same conjunction.
            bothFlags = if (secondaryFlag) primaryFlag else false
            if (!primaryFlag) {
                secondaryFlag = false
            }
            if (labelFlags != 0L) {
                dirtyFlags = if (bothFlags) dirtyFlags or 0x20000L else dirtyFlags or 0x10000L
            }
            if ((dirtyFlags and 3L) != 0L) {
                // 16400 sets 0x4000 and 0x10, and 32800 sets 0x8000 and 0x20, so a set 0x4000 bit
                // later means secondaryFlag was false.
                dirtyFlags = dirtyFlags or if (secondaryFlag) 32800L else 16400L
            }
            labelText = priceTextView.resources.getString(if (secondaryFlag) R.string.availability_price_from else R.string.availability_price)
        } else {
            labelText = null
            secondaryFlag = false
            bothFlags = false
        }
        var fallbackVariant = 1
        val productType: Int
        var layoutVisible: Boolean
        if ((dirtyFlags and 0x14000L) != 0L) {
            // productType is read only on the 0x10000 path, which a false bothFlags selects; with
            // no variable set it is 0.
            productType = if ((dirtyFlags and 0x10000L) != 0L) ViewDataBinding.safeUnbox(null as Int?) else 0
            layoutVisible = (dirtyFlags and 0x4000L) != 0L
        } else {
            productType = 0
            layoutVisible = false
        }
        val typeFlags = dirtyFlags and 0x10000L
        val isTourWithTicket: Boolean
        if (typeFlags != 0L) {
            isTourWithTicket = productType == ProductType.TOUR_WITH_TICKET.number
            if (typeFlags != 0L) {
                dirtyFlags = if (isTourWithTicket) dirtyFlags or 0x800L else dirtyFlags or 0x400L
            }
        } else {
            isTourWithTicket = false
        }
        if ((dirtyFlags and 3L) != 0L) {
            if (secondaryFlag) {
                layoutVisible = true
            }
        } else {
            layoutVisible = false
        }
        // hasTicket needs the 0x400 bit, which is set above when the type is not TOUR_WITH_TICKET,
        // and a type equal to TICKET. A tour with ticket then forces it true.
        var hasTicket = (dirtyFlags and 0x400L) != 0L && productType == ProductType.TICKET.number
        val ticketFlags = dirtyFlags and 0x10000L
        if (ticketFlags != 0L) {
            if (isTourWithTicket) {
                hasTicket = true
            }
            if (ticketFlags != 0L) {
                dirtyFlags = if (hasTicket) dirtyFlags or 0x200L else dirtyFlags or 0x100L
            }
        } else {
            hasTicket = false
        }
        val ticketVariantFlags = dirtyFlags and 0x200L
        var variant: Int
        if (ticketVariantFlags != 0L) {
            if (ticketVariantFlags != 0L) {
                dirtyFlags = dirtyFlags or 0x40000L
            }
            variant = 4
        } else {
            variant = 0
        }
        // The 0x100 bit marks hasTicket as false; only on that path does fallbackVariant stay 1.
        if ((dirtyFlags and 0x100L) != 0L) {
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or 4L
            }
            if ((dirtyFlags and 0x100L) != 0L) {
                dirtyFlags = dirtyFlags or 0x100000L
            }
        } else {
            fallbackVariant = 0
        }
        if ((dirtyFlags and 0x10000L) != 0L) {
            if (!hasTicket) {
                variant = fallbackVariant
            }
        } else {
            variant = 0
        }
        val bindFlags = dirtyFlags and 3L
        // Traced with the defaults: dirty bits 2, both flags false and productType 0. useVariant
        // is then 4 if 0 equals the TICKET or TOUR_WITH_TICKET number and 1 otherwise; it is 5
        // only when bothFlags is true.
        val useVariant = if (bindFlags != 0L) (if (bothFlags) 5 else variant) else 0
        // Views are written only when either of the low two bits was dirty. With the defaults the
        // layout is visible and the label is the availability_price string.
        if (bindFlags != 0L) {
            availabilityView.getPriceTextView().text = ""
            availabilityView.setPriceFree(availabilityView.context.getString(R.string.price_free))
            availabilityView.setUseVariant(useVariant)
            ViewBindingAdapters.setVisible(priceLayout, layoutVisible)
            BindingAdapters.setText(priceTextView, labelText)
        }
    }
}
