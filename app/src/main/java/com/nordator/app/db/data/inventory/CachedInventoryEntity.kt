/*
 * Holds one cached inventory record as a flat immutable value, with tickets and products kept as
 * raw JSON strings rather than parsed objects.
 */
package com.nordator.app.db.data.inventory

/**
 * As a data class, equality and copy cover every field, including cachedAt and pageNumber.
 */
data class CachedInventoryEntity(
    val accessCode: String,
    val bookingId: Int?,
    val bookingHash: String?,
    val title: String,
    val preview: String,
    val locale: String?,
    val ready: Boolean?,
    val preorder: Boolean?,
    val bookingStatus: String?,
    val travelDate: String?,
    val link: String?,
    val qrCode: String?,
    val channel: String?,
    val mediaSize: Long,
    val requiredSize: Long,
    val tourId: Int?,
    val maxPlayers: Int?,
    val ticketsJson: String?,
    val productsJson: String?,
    val cachedAt: Long,
    val pageNumber: Int
)
