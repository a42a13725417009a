package network

import api.BookingApi
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.inventory.response.InventoryResponse
import com.nordator.app.network.dto.base.ResponseWrapperDto

/** The size of an inventory page, as the tour list's pager asks for it. */
const val INVENTORY_PAGE_SIZE = 20

/**
 * One page (from 1) of the signed-in user's inventory (their bookings and tours) from the backend;
 * [onDemand] keeps only the AI-generated tours (true) or only the others (false).
 */
suspend fun fetchFullProduct(api: BookingApi, onDemand: Boolean, page: Int): ResponseWrapperDto<PaginationResponse<InventoryResponse>> =
    api.getInventory(onDemand = onDemand, page = page, pageSize = INVENTORY_PAGE_SIZE)
