/*
 * Binds one ticket row from three variables: item supplies the booking status, ticket supplies
 * name, date, time and the ASAP flag, and holder enables the done/not-done visibility switch.
 * executeBindings takes and clears mDirtyFlags and computes each view value into a local, grouped
 * by mask. Only then does it write the values, so each view is touched only when its group is
 * dirty. onFieldChange always returns false because nothing observable is registered.
 */
package app.databinding

import adapters.BindingAdapters
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import databinding.ViewDataBinding
import com.nordator.app.R
import com.nordator.app.presentation.ticket.SpecialButton
import app.payments.ContextDrawables
import adapters.ViewBindingAdapters
import databinding.TicketItemBindingBase

/**
 * Views arrive as constructor arguments rather than from a mapBindings lookup.
 */
class TicketItemBinding(bindingComponent: DataBindingComponent?, root: View, button: SpecialButton, icon: ImageView, title: TextView, date: TextView,
                        timeslots: TextView, toBe: TextView, doneLabel: TextView, statusLabel: TextView) : TicketItemBindingBase(bindingComponent, root, button, icon, title, date, timeslots, toBe, doneLabel, statusLabel) {
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * 0x8 is in every mask, so one call recomputes and rewrites all groups.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * The locals start at null, false and 0. Because 0 equals View.VISIBLE, a group that runs with
     * a null holder leaves its views visible.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        var ticketTitle: String? = null
        var dateFormatted: String? = null
        var hasTimeslots = false
        var time: String? = null
        var color = 0
        var status: String? = null
        var iconDrawable: Drawable? = null
        var depositVisibility = 0
        var statusLabelStr: String? = null
        var depositButtonVisibility = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = this.item
        val ticket = this.ticket
        val holder = this.holder
        // 0x8 is set by invalidateAll and takes part in every group below
        if ((dirtyFlags and 0xdL) != 0L) {
            // Mask 9 is 0x1 plus 0x8; the values derived from the status are recomputed only for
            // those bits.
            val itemFlags = dirtyFlags and 9L
            if (itemFlags != 0L) {
                val itemBookingStatus = item?.bookingStatus
                val isCanceled: Boolean
                val isPending: Boolean
                val isError: Boolean
                // A null status makes all three flags false, which gives the booked icon, the
                // pending label and the open action.
                if (itemBookingStatus != null) {
                    isCanceled = itemBookingStatus == "canceled"
                    isPending = itemBookingStatus == "pending"
                    isError = itemBookingStatus == "error"
                } else {
                    isError = false
                    isCanceled = false
                    isPending = false
                }
                if (itemFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isPending) 128L else 64L)
                }
                iconDrawable = ContextDrawables.getDrawable(icon.context, if (isPending) R.drawable.ic_ticket_pending else R.drawable.ic_ticket_booked)
                // Error and canceled need action. "error" gives ticket_status_failed and
                // ticket_action_retry, while "pending" or "done" give ticket_status_pending and
                // ticket_action_open.
                val requiresAction = isError or isCanceled
                if ((dirtyFlags and 9L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (requiresAction) 544L else 272L)
                }
                statusLabelStr = statusLabel.resources.getString(if (requiresAction) R.string.ticket_status_failed else R.string.ticket_status_pending)
                status = button.resources.getString(if (requiresAction) R.string.ticket_action_retry else R.string.ticket_action_open)
            }
            // item must be non-null whenever holder is set. For "done", title and doneLabel show
            // while icon and statusLabel hide; any other status gives the reverse.
            if (holder != null) {
                val isDone = item!!.bookingStatus == "done"
                depositVisibility = View.GONE
                depositButtonVisibility = if (isDone) View.VISIBLE else View.GONE
                if (item.bookingStatus != "done") {
                    depositVisibility = View.VISIBLE
                }
            }
        }
        // Mask 0xa is 0x2 plus 0x8. A null ticket leaves the texts null and hasTimeslots and asap
        // false, which selects the city_title_text color.
        val ticketFlags = dirtyFlags and 0xaL
        if (ticketFlags != 0L) {
            val asap: Boolean
            if (ticket != null) {
                time = ticket.timeFormatted
                asap = ticket.asap
                dateFormatted = ticket.dateFormatted
                hasTimeslots = ticket.hasTimeslots
                ticketTitle = ticket.name
            } else {
                asap = false
            }
            if (ticketFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (asap) 2048L else 1024L)
            }
            color = ViewDataBinding.getColorFromResource(toBe, if (asap) R.color.ticket_time_asap else R.color.city_title_text)
        }
        // Each write uses the same mask that computed its value, so a clean group's views are not
        // reset to the default locals.
        if ((dirtyFlags and 9L) != 0L) {
            BindingAdapters.setText(button, status)
            icon.setImageDrawable(iconDrawable)
            BindingAdapters.setText(statusLabel, statusLabelStr)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            icon.visibility = depositVisibility
            title.visibility = depositButtonVisibility
            doneLabel.visibility = depositButtonVisibility
            statusLabel.visibility = depositVisibility
        }
        // toBe takes the same hasTimeslots visibility as the timeslots view.
        if ((dirtyFlags and 0xaL) != 0L) {
            BindingAdapters.setText(title, ticketTitle)
            BindingAdapters.setText(date, dateFormatted)
            ViewBindingAdapters.setVisibleIf(timeslots, hasTimeslots)
            BindingAdapters.setText(toBe, time)
            toBe.setTextColor(color)
            ViewBindingAdapters.setVisibleIf(toBe, hasTimeslots)
        }
    }

    /**
     * Starts at 0, and within this class only invalidateAll raises it, so hasPendingBindings stays
     * false until some code sets a bit.
     */
    @JvmField
    var mDirtyFlags: Long = 0L

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.actions, 9)
            sViewsWithIds.put(R.id.to_be_determined, 10)
        }
    }
}
