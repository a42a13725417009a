/*
 * Joins a product's parsed notes into one new list in a fixed order: must-know, pre-purchase,
 * post-purchase, good-to-know, usage.
 */
package com.nordator.app.db.data

fun TicketProduct.importantInfo(): List<String> = mutableListOf<String>().apply {
    // Each getter parses twice per section, once for the check and once for addAll.
    if (formattedMustKnow.isNotEmpty()) addAll(formattedMustKnow)
    if (formattedPrePurchase.isNotEmpty()) addAll(formattedPrePurchase)
    if (formattedPostPurchase.isNotEmpty()) addAll(formattedPostPurchase)
    if (formattedGoodToKnow.isNotEmpty()) addAll(formattedGoodToKnow)
    if (formattedUsage.isNotEmpty()) addAll(formattedUsage)
}
