/*
 * Gson response model for a store ticket, mapping JSON keys to venue text sections, pricing
 * categories and booking flags. Five computed properties split raw text sections into lists
 * through parseBulletList, so callers get list items while the raw strings stay unchanged.
 */
package com.nordator.app.network.data.store.response

import app.event.coroutines.parseBulletList
import com.google.gson.annotations.SerializedName

data class StoreTicket(
    @SerializedName("id") val id: Int,
    @SerializedName("venueName") val venueName: String,
    @SerializedName("hasTimeslots") val hasTimeslots: Boolean,
    @SerializedName("mustKnow") val mustKnow: String,
    @SerializedName("prePurchase") val prePurchase: String,
    @SerializedName("postPurchase") val postPurchase: String,
    @SerializedName("goodToKnow") val goodToKnow: String,
    @SerializedName("whatIncluded") val whatIncluded: String,
    @SerializedName("whatExcluded") val whatExcluded: String,
    @SerializedName("usage") val usage: String,
    @SerializedName("pricingCategories") val pricingCategories: ArrayList<PricingCategory>,
    @SerializedName("available") val available: Boolean,
    @SerializedName("isTiqets") val isTiqets: Boolean,
    @SerializedName("safetyMeasures") val safetyMeasures: SafetyMeasures?,
    @SerializedName("autoConfirmation") val autoConfirmation: Boolean,
    @SerializedName("skipTheLine") val skipTheLine: Boolean
) {
    /**
     * A getter with no backing field, so the string is parsed again on every read.
     */
    val formattedPrePurchase: List<String>
        get() = prePurchase.parseBulletList()

    val formattedPostPurchase: List<String>
        get() = postPurchase.parseBulletList()

    val formattedMustKnow: List<String>
        get() = mustKnow.parseBulletList()

    val formattedGoodToKnow: List<String>
        get() = goodToKnow.parseBulletList()

    val formattedUsage: List<String>
        get() = usage.parseBulletList()

}
