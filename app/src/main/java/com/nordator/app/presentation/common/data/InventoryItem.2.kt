/*
 * Holds one inventory entry's data, with Compose state holders for its shown progress, download
 * status and child product, plus derived event ratios and formatted prices. The state holders are
 * filled from the constructor fields once, when the item is created.
 */
package com.nordator.app.presentation.common.data

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import com.nordator.app.db.data.Ticket
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.ProductMin
import com.nordator.app.network.data.store.response.ProductFull
import download.DownloadStatus
import app.event.coroutines.formatAmount

/**
 * Equality, hashCode and copy use only these constructor values; a copy gets new state holders
 * built from its own values.
 */
data class InventoryItem(
    val id: Int?,
    val eventsFinished: Int,
    val totalEvents: Int,
    val booking: Booking? = null,
    val title: String,
    val preview: String?,
    var size: Long? = null,
    val requiredSize: Long? = null,
    val hasProducts: Boolean = false,
    val durationMin: Int? = null,
    val durationMax: Int? = null,
    val category: String? = null,
    val tickets: List<Ticket>,
    val openInStore: Boolean = false,
    val price: Double? = null,
    val exprice: Double? = null,
    val discount: Double? = null,
    val currency: String? = null,
    val hasTour: Boolean? = null,

    var status: DownloadStatus = DownloadStatus.PENDING,
    var bookingStatus: String? = null,
    var preorder: Boolean? = null,

    val rated: Boolean? = null,
    val rating: Float? = null,
    val channel: String? = null,
    var childProduct: ProductFull? = null,
    val product: ProductMin? = null,
    val fromDB: Boolean? = null,
    val travelDate: String? = null,
    val link: String? = null,
    val qrCode: String? = null,
    val locale: String? = null,
    val maxPlayers: Int? = null,
    val tourId: Int? = null,
    val ready: Boolean? = null
) {

    @Transient
    val progress = mutableFloatStateOf(0f)

    /**
     * Set once at construction: eventsFinished 1 of totalEvents 4 gives 2.0 / 4.0 = 0.5, so true;
     * eventsFinished 0 always gives false.
     */
    @Transient
    val passedEvents = mutableStateOf(eventsFinishedSafe / totalEventsSafe >= 0.5)

    // A non-zero count is shifted up by one.
    val eventsFinishedSafe: Double
        get() = if (eventsFinished == 0) {
            0.0
        } else {
            (eventsFinished + 1).toDouble()
        }

    // Never zero, so it can be used as a divisor.
    val totalEventsSafe: Double
        get() = if (totalEvents == 0) {
            1.0
        } else {
            totalEvents.toDouble()
        }

    @Transient
    var progressGenerated = mutableFloatStateOf(0f)

    /**
     * Holds status as it was at construction; later assignments to status do not change it.
     */
    @Transient
    val getDownloadingStatus = mutableStateOf(status)

    /**
     * Likewise starts from childProduct at construction and does not follow later assignments.
     */
    @Transient
    val getChildProduct = mutableStateOf(childProduct)

    fun isOnlyTicket() = tourId == null

    /**
     * Both calls differ only in the amount they pass.
     */
    val expriceFormatted get() = formatAmount(null, currency, exprice, false, null)
    val priceFormatted get() = formatAmount(null, currency, price, false, null)


}
