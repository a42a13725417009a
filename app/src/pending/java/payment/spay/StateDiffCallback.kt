/*
 * Compares two AdaptersState snapshots for DiffUtil. List sizes come from each state's data. Items
 * count as the same when their owning adapters, found through findAdapterPosition, report equal
 * itemIds. Contents count as the same when the items are equal.
 */
package payment.spay

import androidx.recyclerview.widget.DiffUtil

class StateDiffCallback(
    private val oldState: AdaptersState,
    private val newState: AdaptersState,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldState.data.size

    override fun getNewListSize(): Int = newState.data.size

    /**
     * Each side uses its own state's adapter for its item, so an item that moved to another
     * adapter is compared using ids from two different adapters.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldState.adapters[oldState.findAdapterPosition(oldItemPosition)]
            .itemId(oldState.data[oldItemPosition]) ==
                newState.adapters[newState.findAdapterPosition(newItemPosition)]
                    .itemId(newState.data[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both adapters are still resolved, so an unmapped position fails here as in areItemsTheSame.
        oldState.adapters[oldState.findAdapterPosition(oldItemPosition)]
        val oldItem = oldState.data[oldItemPosition]
        newState.adapters[newState.findAdapterPosition(newItemPosition)]
        val newItem = newState.data[newItemPosition]
        // Contents are compared by item equality only; the adapters play no part in the result.
        return oldItem == newItem
    }
}
