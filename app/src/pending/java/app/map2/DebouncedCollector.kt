/*
 * Collects the fragment's zoom state and passes to d1_2 only those values not followed by a newer
 * one within 100 ms.
 */
package app.map2

import kotlinx.coroutines.flow.debounce
import payment.spay.d1_2

class DebouncedCollector(private val fragment: MapFragment2) {
    suspend fun collect() {
        fragment.zoomState
            .debounce(100L)
            .collect(d1_2(fragment, 17))
    }
}
