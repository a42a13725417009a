package com.nordator.app.presentation.common.data

import com.nordator.app.network.data.inventory.response.BookingInfoResponse

/** The tour as the download worker reads it ("tour"), from a tour row. */
fun InventoryItem.toBookingInfo() = BookingInfoResponse(
    id = id, title = title, size = size ?: 0L, requiredSize = requiredSize ?: 0L, eventsCount = totalEvents,
    image = preview, products = listOfNotNull(product), locale = locale, currency = currency, shareLink = link,
    bookingStatus = bookingStatus, preorder = preorder, hasTour = hasTour ?: false, status = status, channel = channel, ready = ready,
)
