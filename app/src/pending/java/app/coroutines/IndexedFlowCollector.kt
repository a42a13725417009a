/*
 * Collects a flow with each value paired with its index, and hands every indexed value to an
 * IndexedItemCollector that starts at 0 and fills the holder.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.withIndex

suspend fun CoroutineScope.collectIndexed(flow: Flow<*>, holder: IndexedItemsHolder) {
    flow.withIndex().collect(IndexedItemCollector(holder, 0))
}
