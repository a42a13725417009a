package com.nordator.app.db.data

import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.ProductMin
import com.nordator.app.presentation.common.data.InventoryItem

import download.DownloadStatus

/**
 * Everything product-derived (durations, type, product id, title, image, city) comes from the
 * first entry of productsSafe only; with no products, ids fall back to 0, strings to empty and the
 * rest to null. requiredSize is always 0 and hasTour and fromDB always true. A null status
 * becomes PENDING, and a null progress is set as 0f after construction.
 */
fun Tour.toInventoryItem(): InventoryItem = InventoryItem(
    id = this.id,
    eventsFinished = this.eventsFinishedSafe,
    totalEvents = this.eventsCount,
    booking = Booking(code = this.cyleRo),
    title = this.titleSafe,
    preview = this.preview,
    size = this.size,
    requiredSize = 0,
    hasProducts = this.hasProducts,
    durationMin = this.productsSafe.firstOrNull()?.product?.durationMin,
    durationMax = this.productsSafe.firstOrNull()?.product?.durationMax,
    category = this.productsSafe.firstOrNull()?.product?.category,
    tickets = this.ticketsSafe,
    hasTour = true,
    status = this.status ?: DownloadStatus.PENDING,
    bookingStatus = this.bookingStatus,
    rated = this.ratedAndReviewed.get(),
    rating = this.ratingSafe.get(),
    product = ProductMin(
        id = this.productsSafe.firstOrNull()?.product?.id ?: 0,
        title = this.productsSafe.firstOrNull()?.product?.title ?: "",
        previewImage = this.productsSafe.firstOrNull()?.product?.previewImage ?: "",
        hidden = false,
        distance = null,
        duration = null,
        durationMin = null,
        durationMax = null,
        category = null,
        city = this.productsSafe.firstOrNull()?.city?.toCityResponse(),
        slug = null,
        status = null,
        onDemand = false,
    ),
    fromDB = true,
    link = this.link,
    qrCode = this.qrCode,
).also { it.progress.floatValue = this.progress?.toFloat() ?: 0f }
