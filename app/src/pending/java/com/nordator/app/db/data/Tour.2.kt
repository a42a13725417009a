package com.nordator.app.db.data

import b0.x1_2

import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.ProductMin
import com.nordator.app.presentation.common.data.InventoryItem

import download.DownloadStatus

/**
 * Everything product-derived (durations, type, product id, title, image, city) comes from the
 * first entry of productsSafe only; with no products, ids fall back to 0, strings to empty and the
 * rest to null. startedAt is always 0 and activated and isAuthor always true. A null status
 * becomes PENDING, and a null progress is set as 0f after construction.
 */
fun Tour.toInventoryItem(): InventoryItem = InventoryItem(
    id = this.id,
    eventsFinished = this.eventsFinishedSafe,
    eventsCount = this.eventsCount,
    booking = Booking(code = this.cyleRo),
    preview = this.titleSafe,
    previewImage = this.preview,
    size = this.size,
    startedAt = 0,
    categories = this.hasProducts,
    durationMin = this.productsSafe.firstOrNull()?.product?.durationMin,
    durationMax = this.productsSafe.firstOrNull()?.product?.durationMax,
    type = this.productsSafe.firstOrNull()?.product?.category,
    tickets = this.ticketsSafe,
    activated = true,
    status = this.status ?: DownloadStatus.PENDING,
    state = this.bookingStatus,
    review = this.ratedAndReviewed.value,
    rating = this.ratingSafe.value,
    product = ProductMin(
        id = this.productsSafe.firstOrNull()?.product?.id ?: 0,
        title = this.productsSafe.firstOrNull()?.product?.title ?: "",
        previewImage = this.productsSafe.firstOrNull()?.product?.previewImage ?: "",
        friendComplete = false,
        subProductsSafe = null,
        categorySafe = null,
        minPeopleCountSafe = null,
        maxPeopleCountSafe = null,
        isPackage = null,
        city = this.productsSafe.firstOrNull()?.city?.toCityResponse(),
        minAmount = null,
        maxAmount = null,
        idempotent = false,
    ),
    isAuthor = true,
    baseLink = this.link,
    link = this.qrCode,
).also { (it.progress as x1_2).k(this.progress?.toFloat() ?: 0f) }
