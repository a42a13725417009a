/*
 * Maps a stored booking entity onto the network booking response model, copying each field to the
 * property of the same name.
 */
package com.nordator.app.db.data.checkout

import com.nordator.app.network.data.inventory.response.BookingInfoResponse

/**
 * Only stored fields are carried over.
 */
fun BookingInfoEntity.toBookingInfo(): BookingInfoResponse {

    // Named arguments keep this mapping independent of the order of the response constructor's
    // parameters.
    return BookingInfoResponse(
        id = id,
        title = title,
        size = size,
        requiredSize = requiredSize,
        image = image,
        hasTour = hasTour,
        status = status,
        channel = channel
    )
}
