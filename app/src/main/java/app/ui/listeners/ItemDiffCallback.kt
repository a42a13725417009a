/*
 * Supplies a RecyclerView DiffUtil item callback shared by several list types, where one integer
 * chosen at construction decides which item class both checks cast to. Each check branches on that
 * integer, casts both items and defers to that class's own equals, so the diff result follows
 * whatever equality those classes define. DiffUtil asks about contents only for pairs it has
 * already matched as the same item.
 */
package app.ui.listeners

import androidx.recyclerview.widget.DiffUtil
import com.nordator.app.db.data.SearchItem
import com.nordator.app.presentation.newfeed.data.StepItem
import com.nordator.app.presentation.screens.city.data.FilterItem
import app.images.ImagePage
import app.aigeneration.ui.ListItem

/**
 * `kind` fixes the item type for both checks, and lists of other types fail their casts.
 */
class ItemDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        // Kinds 0 to 3 map to FilterItem, ListItem, ImagePage and StepItem in that order; for
        // example, a callback built with kind 2 casts both items to ImagePage.
        return when (kind) {
            0 -> {
                val old = oldItem as FilterItem
                val fresh = newItem as FilterItem
                // Contents are compared by full `equals`.
                old.equals(fresh)
            }
            1 -> {
                val old = oldItem as ListItem
                val fresh = newItem as ListItem
                old.equals(fresh)
            }
            2 -> {
                val old = oldItem as ImagePage
                val fresh = newItem as ImagePage
                old.equals(fresh)
            }
            3 -> {
                val old = oldItem as StepItem
                val fresh = newItem as StepItem
                old.equals(fresh)
            }
            else -> {
                // Any kind outside 0 to 3, negative values included, lands here, so an unmatched
                // number is not rejected and only fails when the items are not SearchItem.
                val old = oldItem as SearchItem
                val fresh = newItem as SearchItem
                old.equals(fresh)
            }
        }
    }

    /**
     * Identity also uses full `equals`, so any field change makes DiffUtil treat the entry as a
     * different item rather than an updated one.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // The kind numbers and branch order here must stay in step with areContentsTheSame, so
        // both checks cast to the same class.
        return when (kind) {
            0 -> {
                val old = oldItem as FilterItem
                val fresh = newItem as FilterItem
                old.equals(fresh)
            }
            1 -> {
                val old = oldItem as ListItem
                val fresh = newItem as ListItem
                old.equals(fresh)
            }
            2 -> {
                val old = oldItem as ImagePage
                val fresh = newItem as ImagePage
                old.equals(fresh)
            }
            3 -> {
                val old = oldItem as StepItem
                val fresh = newItem as StepItem
                old.equals(fresh)
            }
            else -> {
                val old = oldItem as SearchItem
                val fresh = newItem as SearchItem
                old.equals(fresh)
            }
        }
    }
}
