package com.nordator.app.db.data

import app.event.coroutines.UiUtils

/**
 * Every field is nullable because stored rows may lack any of them. The formatted getters reparse
 * on each read, so no cached list goes stale after a var changes.
 */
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
    val formattedGoodToKnow: List<String>
        get() = UiUtils.parseBulletList(goodToKnow)

    val formattedMustKnow: List<String>
        get() = UiUtils.parseBulletList(mustKnow)

    val formattedPostPurchase: List<String>
        get() = UiUtils.parseBulletList(postPurchase)

    val formattedPrePurchase: List<String>
        get() = UiUtils.parseBulletList(prePurchase)

    val formattedUsage: List<String>
        get() = UiUtils.parseBulletList(usage)
}
