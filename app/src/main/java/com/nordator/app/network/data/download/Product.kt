/*
 * Holds one product's details as plain fields: its ids, name, venue, ticket and timeslot flags,
 * and text sections. Nothing here validates or links the fields.
 */
package com.nordator.app.network.data.download

/**
 * Every property is nullable and defaults to null, so a Product can be built with no arguments.
 */
data class Product(
    var id: Int? = null,
    var name: String? = null,
    var venueName:String? =null,
    var hasTickets: Boolean? =null,
    var hasTimeslots: Boolean? =null,
    var mustKnow: String? = null,
    var prePurchase: String? = null,
    var postPurchase: String? = null,
    var goodToKnow: String? = null,
    var whatIncluded: String? = null,
    var whatExcluded: String? = null,
    var usage:String?=null
)
