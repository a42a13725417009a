package app.product.detail

import app.aigeneration.ui.ListItem
import com.nordator.app.presentation.product.data.TimeslotItem

/** Matches timeslot rows of the product list. */
internal object TimeslotItemPredicate : (ListItem) -> Boolean {

    /**
     * Used in removeIf to drop every timeslot row from the product list.
     */
    override fun invoke(it: ListItem): Boolean = it is TimeslotItem
}
