/*
 * Maps each data item to the index of the adapter that handles it, caching each lookup.
 */
package payment.spay

data class AdaptersState(
    val adapters: List<ItemAdapter<*, *>>,
    val data: List<Any>
) {
    // Adapter index per position, -1 while not resolved yet
    val positionCache = Array(data.size) { -1 }

    /**
     * Checks the cache first, then the first adapter accepting the item; no match throws
     * IllegalStateException.
     */
    fun findAdapterPosition(position: Int): Int =
        positionCache[position].takeIf { it != -1 }
            ?: adapters.indexOfFirst { it.isForItem(data[position]) }.takeIf { it != -1 }
                ?.also { positionCache[position] = it }
            ?: error("Provide adapter for type ${data[position]::class.java} at position: $position")
}
