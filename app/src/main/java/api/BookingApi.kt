/*
 * Retrofit endpoints for bookings and owned content: attaching or peeking a quest with a Booking
 * body, fetching a ticket by hash, and paging the inventory. attachQuest and peekQuest post the
 * same Booking type, but only peekQuest returns data, wrapped in ResponseWrapperDto. Every call
 * takes optional locale and user-agent headers, which Retrofit omits when null.
 */
package api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import com.nordator.app.db.data.Ticket
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.network.data.inventory.response.InventoryResponse
import com.nordator.app.network.dto.base.ResponseWrapperDto

interface BookingApi {

    @POST("quest/attach/")
    suspend fun attachQuest(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Body booking: Booking
    )

    @GET("v2/tickets/content/")
    suspend fun getTicketContent(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Query("hash") hash: String
    ): Ticket

    @GET("v2/inventory/")
    suspend fun getInventory(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Query("onDemand") onDemand: Boolean?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ResponseWrapperDto<PaginationResponse<InventoryResponse>>

    @POST("quest/peek/")
    suspend fun peekQuest(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Body body: Booking
    ): ResponseWrapperDto<BookingInfoResponse>
}
