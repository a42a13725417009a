/*
 * Converts inventory records between the network response, the cached database entity, the UI item
 * and the booking-info shapes. InventoryResponse is the hub: a cached entity is first turned back
 * into a response before it becomes a UI item. Tickets and products are kept in the cache as JSON
 * strings, written and read by one shared Gson instance, with type tokens restoring their list
 * types. When a local Tour is supplied, its values take precedence over the response's for status,
 * links and progress.
 */
package com.nordator.app.network.data.inventory.response

import download.DownloadStatus

import dates.DateFormatter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.db.data.Tour
import com.nordator.app.db.data.checkout.BookingInfoEntity
import com.nordator.app.db.data.inventory.CachedInventoryEntity
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.DateInfo
import com.nordator.app.network.data.inventory.ProductMin
import com.nordator.app.network.data.inventory.TicketInfo
import com.nordator.app.network.data.inventory.TicketProductInfo
import com.nordator.app.network.data.inventory.TimeInfo
import com.nordator.app.network.data.inventory.TimeslotInfo
import com.nordator.app.network.data.inventory.toTicket
import com.nordator.app.presentation.common.data.InventoryItem
import java.util.Calendar

/**
 * One Gson instance serves both the cache writer and reader, so stored ticket and product JSON is
 * parsed back with the same configuration it was written with.
 */
private val gson = Gson()

fun InventoryResponse.toCachedEntity(
    pageNumber: Int,
    index: Int = 0,
    baseTime: Long = System.currentTimeMillis()
): CachedInventoryEntity {
    // cachedAt is baseTime minus index, so a batch written together gets distinct, decreasing
    // stamps. For example, baseTime 1000 gives indexes 0, 1 and 2 the values 1000, 999 and 998. A
    // null ticket or product list stays null rather than becoming an empty JSON array.
    return CachedInventoryEntity(
        accessCode = this.accessCode.orEmpty(),
        bookingId = this.id,
        bookingHash = this.hash,
        title = this.title,
        preview = this.preview,
        locale = this.locale,
        ready = this.ready,
        preorder = this.preorder,
        bookingStatus = this.bookingStatus,
        travelDate = this.travelDate,
        link = this.link,
        qrCode = this.qrCode,
        channel = this.channel,
        mediaSize = this.mediaSize,
        requiredSize = this.requiredSize,
        tourId = this.tourId,
        maxPlayers = this.maxPlayers,
        ticketsJson = this.tickets?.let { gson.toJson(it) },
        productsJson = this.products?.let { gson.toJson(it) },
        cachedAt = baseTime - index,
        pageNumber = pageNumber
    )
}

/**
 * The id falls back from the response id to the first product's id, then to -1. Tour values
 * override the response's status, bookingStatus, link and qrCode, and fromDB records whether a
 * tour was found.
 */
fun InventoryResponse.toInventoryItem(
    tour: Tour?,
    status: DownloadStatus
) = InventoryItem(
    id = id ?: this.products?.firstOrNull()?.id ?: -1,
    eventsFinished = tour?.eventsFinishedSafe ?: 0,
    totalEvents = tour?.eventsCount ?: 0,
    booking = Booking(code = this.accessCode, hash = this.hash),
    title = this.title,
    preview = this.preview,
    size = this.mediaSize,
    requiredSize = this.requiredSize,
    hasProducts = this.products.isNullOrEmpty().not(),
    durationMin = this.products?.firstOrNull()?.durationMin,
    durationMax = this.products?.firstOrNull()?.durationMax,
    category = this.products?.firstOrNull()?.category,
    tickets = this.filterTickets().map { ticket ->
        val currentLink =
            tour?.tickets?.firstOrNull { it.id == ticket.id }?.ticketsUrl
        // The link comes from the tour ticket with the same id. Failing that, it is the first
        // response ticket's URL, and otherwise an empty string.
        ticket.toTicket(currentLink ?: this.tickets?.firstOrNull()?.ticketsUrl ?: "")
    },
    hasTour = this.accessCode != null,
    status = tour?.status ?: status,
    bookingStatus = tour?.bookingStatus ?: this.bookingStatus,
    preorder = this.preorder,
    rated = tour?.ratedAndReviewed?.get() ?: false,
    rating = tour?.rating?.toFloat() ?: 0F,
    channel = this.channel,
    product = this.products?.firstOrNull(),
    fromDB = tour != null,
    link = tour?.link ?: this.link,
    qrCode = tour?.qrCode ?: this.qrCode,
    travelDate = this.travelDate,
    locale = this.locale,
    maxPlayers = this.maxPlayers,
    tourId = this.tourId,
    ready = this.ready
)
    .apply {
        // Tour progress is divided by 100, so a stored 45 becomes 0.45. With no tour or no
        // progress it is 0.
        progress.floatValue = (
            tour?.progress?.let { progress -> progress.toFloat() / 100 } ?: 0F
        )
    }

fun CachedInventoryEntity.toInventoryResponse(): InventoryResponse {
    // TypeToken captures the full generic List type, which Gson needs because a plain class
    // literal loses the element type to erasure.
    val ticketsType = object : TypeToken<List<TicketInfo>>() {}.type
    val productsType = object : TypeToken<List<ProductMin>>() {}.type

    return InventoryResponse(
        id = this.bookingId,
        hash = this.bookingHash,
        title = this.title,
        preview = this.preview,
        locale = this.locale,
        ready = this.ready,
        preorder = this.preorder,
        bookingStatus = this.bookingStatus,
        travelDate = this.travelDate,
        link = this.link,
        qrCode = this.qrCode,
        channel = this.channel,
        tickets = this.ticketsJson?.let { gson.fromJson(it, ticketsType) },
        products = this.productsJson?.let { gson.fromJson(it, productsType) },
        accessCode = this.accessCode,
        tourId = this.tourId,
        maxPlayers = this.maxPlayers,
        mediaSize = this.mediaSize,
        requiredSize = this.requiredSize
    )
}

/**
 * Builds a minimal placeholder response from a stored booking, with an empty hash, no tickets or
 * products, zero maxPlayers and the entity id used as tourId.
 */
fun BookingInfoEntity.toTempInventory() = InventoryResponse(
    hash = "",
    title = title,
    preview = image.orEmpty(),
    preorder = false,
    tickets = null,
    products = null,
    accessCode = code,
    tourId = id,
    maxPlayers = 0,
    offline = false,
    mediaSize = size,
    requiredSize = this.requiredSize
)

/**
 * The PENDING fallback only takes effect when tour is null, because toInventoryItem already
 * prefers tour.status whenever a tour exists.
 */
fun CachedInventoryEntity.toInventoryItem(
    tour: Tour?
): InventoryItem = toInventoryResponse().toInventoryItem(tour, tour?.status ?: DownloadStatus.PENDING)

/**
 * Uses the same id fallback chain as toInventoryItem, ending at -1. Products are always empty, a
 * null ticket list becomes an empty list, and status is always PENDING.
 */
fun InventoryResponse.toBookingInfo() = BookingInfoResponse(
    id = this.id ?: this.products?.firstOrNull()?.id ?: -1,
    title = this.title,
    size = this.mediaSize,
    requiredSize = this.requiredSize,
    image = this.preview,
    products = mutableListOf(),
    tickets = this.tickets?.map { ticket ->
        // date and time strings are joined and parsed once per ticket
        val calendar = DateFormatter.parse(ticket.dateFormatted.plus(ticket.timeFormatted))
        // Calendar.MONTH is zero-based, hence the +1 when building DateInfo. Every converted
        // ticket is marked as having a tour and tickets, with product id 0.
        TicketInfo(
            id = ticket.id,
            hasTour = true,
            product = TicketProductInfo(
                id = 0,
                name = ticket.name,
                venueName = ticket.name,
                hasTimeslots = ticket.hasTimeslots
            ),
            timeslot = TimeslotInfo(
                date = DateInfo(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DATE)
                ),
                time = TimeInfo(
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                ),
            ),
            hasTickets = true,
            ticketAttached = ticket.ticketAttached
        )
    } ?: mutableListOf(),
    channel = this.channel,
    hasTour = this.accessCode != null,
    status = DownloadStatus.PENDING
)
