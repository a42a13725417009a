/*
 * Maps a network booking response to its database entity, taking the code and hash from the given
 * Booking.
 */
package com.nordator.app.network.data.inventory.response

import com.nordator.app.db.data.checkout.BookingInfoEntity
import com.nordator.app.network.data.Booking
import download.DownloadStatus

/**
 * A null download status is stored as PENDING.
 */
fun BookingInfoResponse.toEntity(booking: Booking): BookingInfoEntity =
    BookingInfoEntity(
        id = id,
        code = booking.code,
        hash = booking.hash,
        title = title,
        size = size,
        requiredSize = requiredSize,
        image = image,
        hasTour = hasTour,
        status = status ?: DownloadStatus.PENDING,
        channel = channel,
    )
