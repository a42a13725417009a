/*
 * Plain holder for a booking's identifiers, title, sizes, image, tour flag, channel and download
 * status, which starts as PENDING.
 */
package com.nordator.app.db.data.checkout

import download.DownloadStatus

data class BookingInfoEntity(
    var id: Int? = null,
    var code: String? = null,
    var hash: String? = null,
    var title: String = "",
    var size: Long = 0,
    var requiredSize: Long = 0,
    var image: String? = null,
    var hasTour: Boolean = true,
    var status: DownloadStatus = DownloadStatus.PENDING,
    var channel: String? = null
)
