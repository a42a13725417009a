/*
 * Holds a ticket product's mutable, nullable fields and gives five of its text fields a list form
 * through parseBulletList. whatIncluded and whatExcluded have no list form.
 */
package com.nordator.app.db.data

import app.event.coroutines.parseBulletList

data class TicketProduct(
    var id: Int? = null,
    var name: String? = null,
    var venueName: String? = null,
    var hasTiqets: Boolean? = null,
    var hasTimeslots: Boolean? = null,
    var mustKnow: String? = null,
    var prePurchase: String? = null,
    var postPurchase: String? = null,
    var goodToKnow: String? = null,
    var whatIncluded: String? = null,
    var whatExcluded: String? = null,
    var usage: String? = null
) {
    /**
     * Each formatted getter parses its field again on every read, with nothing cached, so a
     * changed field shows up on the next read.
     */
    val formattedGoodToKnow: List<String>
        get() = goodToKnow.parseBulletList()

    val formattedMustKnow: List<String>
        get() = mustKnow.parseBulletList()

    val formattedPostPurchase: List<String>
        get() = postPurchase.parseBulletList()

    val formattedPrePurchase: List<String>
        get() = prePurchase.parseBulletList()

    val formattedUsage: List<String>
        get() = usage.parseBulletList()
}
