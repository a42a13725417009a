/*
 * Joins the bullet lists of five text sections into one list, in a fixed order: must-know,
 * pre-purchase, post-purchase, good-to-know, then usage.
 */
@file:JvmName("TicketProductInfoKt")

package com.nordator.app.network.data.inventory

fun TicketProductInfo.importantInfo(): List<String> {
    val result = mutableListOf<String>()

    // Each getter parses again on access, so every section is parsed twice here.
    if (formattedMustKnow.isNotEmpty()) {
        result.addAll(formattedMustKnow)
    }
    if (formattedPrePurchase.isNotEmpty()) {
        result.addAll(formattedPrePurchase)
    }
    if (formattedPostPurchase.isNotEmpty()) {
        result.addAll(formattedPostPurchase)
    }
    if (formattedGoodToKnow.isNotEmpty()) {
        result.addAll(formattedGoodToKnow)
    }
    if (formattedUsage.isNotEmpty()) {
        result.addAll(formattedUsage)
    }

    return result
}
