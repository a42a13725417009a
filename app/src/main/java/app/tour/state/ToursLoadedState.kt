/*
 * Screen state holding a flow of paged inventory items; toString prints the Flow object itself,
 * not its pages.
 */
package app.tour.state

import androidx.paging.PagingData
import com.nordator.app.presentation.common.data.InventoryItem
import kotlinx.coroutines.flow.Flow

data class ToursLoadedState(
    val tours: Flow<PagingData<InventoryItem>>
) : ScreenState() {
    override fun toString(): String = "SuccessLoad(tours=$tours)"
}
