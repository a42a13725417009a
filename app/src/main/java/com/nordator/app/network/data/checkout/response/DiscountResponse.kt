/*
 * Discount quote holding the price before and after the discount and the promotion it came from;
 * getPromo turns it into a label.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName
import com.nordator.app.network.data.checkout.response.common.Promotion

data class DiscountResponse (
    @SerializedName("exprice") val exprice : Double,
    @SerializedName("price") val price : Double,
    @SerializedName("discount") val discount : Double,
    @SerializedName("percent") var percent : Int? = null,
    @SerializedName("promotion") val promotion : Promotion,
)

/**
 * A nonzero percent wins, so 15 gives "15%"; if percent is null or 0, the discount is shown
 * instead, so 200.0 gives "200.0".
 */
fun DiscountResponse.getPromo() =
    if (percent == null || percent == 0) discount.toString()
    else "$percent%"
