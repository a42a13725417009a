package com.nordator.app.db.data.checkout

import com.nordator.app.network.data.inventory.response.BookingInfoResponse

/**
 * Only stored fields are carried over; details and healthAndSafety start as empty mutable lists
 * and dateTimeInfo is null.
 */
fun BookingInfoEntity.toBookingInfo(): BookingInfoResponse {

    return BookingInfoResponse(
        id = id,
        title = title,
        size = size,
        requiredSize = requiredSize,
        image = image,
        details = mutableListOf(),
        healthAndSafety = mutableListOf(),
        hasTour = hasTour,
        dateTimeInfo = null,
        status = status,
        channel = channel
    )
}
