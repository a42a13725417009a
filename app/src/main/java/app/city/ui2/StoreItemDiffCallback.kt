/*
 * One DiffUtil item callback serves two list types, chosen by kind: 0 compares attraction
 * responses and any other kind compares cities. Item identity uses full equality, while content
 * sameness checks only name and id.
 */
package app.city.ui2

import androidx.recyclerview.widget.DiffUtil
import com.nordator.app.network.data.store.response.AttractionResponse
import com.nordator.app.network.data.store.response.City

class StoreItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            // Items are cast without checks, so an instance must only receive the item type its
            // kind expects, or the cast throws.
            0 -> (oldItem as AttractionResponse).equals(newItem as AttractionResponse)
            else -> (oldItem as City).equals(newItem as City)
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> {
                val old = oldItem as AttractionResponse
                val new = newItem as AttractionResponse
                old.name == new.name && old.id == new.id
            }
            else -> {
                val old = oldItem as City
                val new = newItem as City
                old.name == new.name && old.id == new.id
            }
        }
    }

    /**
     * The two shared instances are Attraction with kind 0 and City with kind 1.
     */
    companion object {
        @JvmField
        val Attraction = StoreItemDiffCallback(0)

        @JvmField
        val City = StoreItemDiffCallback(1)
    }
}
