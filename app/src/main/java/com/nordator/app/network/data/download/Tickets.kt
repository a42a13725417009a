/*
 * Describes one booking as parsed by Gson, bundling its timeslot, customer, product and list of
 * travelers with status flags.
 */
package com.nordator.app.network.data.download

import com.nordator.app.network.data.checkout.response.Customer

import com.google.gson.annotations.SerializedName

/**
 * Nested objects start as empty instances and travelers as an empty list, and these defaults
 * remain whenever the JSON omits those keys.
 */
data class Tickets(
    var id:Int? = null,
    @SerializedName("external_sale_id")
    var externalSaleId:String? = null,
    var reservedCapacity: Int? = null,
    var otaName:String? = null,
    var timeslot: Timeslot? = Timeslot(),
    var customer: Customer? = Customer(),
    var product: Product? = Product(),
    var hasTour: Boolean? = null,
    @SerializedName("hasTiqets")
    var hasTickets: Boolean? = null,
    @SerializedName("ticketsUrl")
    var ticketsUrl:String? = null,
    var tourBranchUrl:String? = null,
    var travelers: ArrayList<Travelers> = ArrayList(),
    var confirmed: Boolean? = null,
    var cancelled: Boolean? = null
)
