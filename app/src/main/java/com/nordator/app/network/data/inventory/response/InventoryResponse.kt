/*
 * Holds one booking from an inventory reply, with each property bound to a JSON key through Gson's
 * SerializedName, so some are renamed: bookingId becomes id and isTourReady becomes ready. The
 * only logic is filterTickets, which reads the nullable tickets list and keeps the entries whose
 * hasTickets flag is set.
 */
package com.nordator.app.network.data.inventory.response

import com.google.gson.annotations.SerializedName
import com.nordator.app.network.data.inventory.ProductMin
import com.nordator.app.network.data.inventory.TicketInfo
import com.nordator.app.network.data.store.response.ProductFull

/**
 * offline and childProduct are var, so they can change after construction; childProduct carries no
 * SerializedName.
 */
data class InventoryResponse(
    @SerializedName("bookingId")
    val id: Int? = null,
    @SerializedName("bookingHash")
    val hash: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("preview")
    val preview: String,
    @SerializedName("locale")
    val locale: String? = null,
    @SerializedName("isTourReady")
    val ready: Boolean? = null,
    @SerializedName("preorder")
    val preorder: Boolean?,
    @SerializedName("status")
    val bookingStatus: String? = null,
    @SerializedName("travelDate")
    val travelDate: String? = null,
    @SerializedName("shareLink")
    val link: String? = null,
    @SerializedName("qrCode")
    val qrCode: String? = null,
    @SerializedName("channel")
    val channel: String? = null,

    @SerializedName("tickets")
    val tickets: List<TicketInfo>?,

    @SerializedName("products")
    val products: List<ProductMin>?,

    @SerializedName("accessCode")
    val accessCode: String?,
    @SerializedName("tourId")
    val tourId: Int?,
    @SerializedName("maxPlayers")
    val maxPlayers: Int?,
    @SerializedName("offline")
    var offline: Boolean? = false,
    @SerializedName("mediaSize")
    val mediaSize: Long = 0,
    @SerializedName("requiredSize")
    val requiredSize: Long = 0,
    var childProduct: ProductFull? = null,
) {
    /**
     * Builds a fresh list on each call and keeps the tickets' order; null tickets gives an empty
     * list. Three tickets flagged true, false, true yield two.
     */
    fun filterTickets(): List<TicketInfo> {
        val filteredTickets = mutableListOf<TicketInfo>()
        tickets?.forEach { ticket ->
            if (ticket.hasTickets)
                filteredTickets.add(ticket)
        }
        return filteredTickets
    }
}
