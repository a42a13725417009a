/*
 * A list row for one day's timeslot with its total price and listener; equals and hashCode are
 * hand-written, so the listener never affects comparisons or hashing.
 */
package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

import com.nordator.app.presentation.screens.checkout.data.Timeslot
import listeners.TimeslotItemListener

data class TimeslotItem(
        val day: Timeslot,
        val hasTimeslots: Boolean,
        val totalPrice: String,
        val listener: TimeslotItemListener
) : ListItem {
    override fun getViewType() = ItemViewType.TIMESLOT

    // The listener is left out; the slot is compared by its time and date only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimeslotItem

        // Besides time and date, the total price and the hasTimeslots flag must also match for two
        // items to be equal.
        if (day.time != other.day.time) return false
        if (day.date != other.day.date) return false
        if (totalPrice != other.totalPrice) return false
        if (hasTimeslots != other.hasTimeslots) return false

        return true
    }

    override fun hashCode(): Int {
        // totalPrice is left out of the hash, so items that differ only in price share a hash but
        // still compare unequal, which the equals contract allows.
        var result = day.time.hashCode()
        result += day.date.hashCode()
        result = 31 * result + hasTimeslots.hashCode()
        return result
    }
}
