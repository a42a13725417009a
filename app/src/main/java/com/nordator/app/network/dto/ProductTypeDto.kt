/*
 * Gson maps the JSON strings tour, ticket, combo and plan onto these constants, while value
 * carries a separate integer code for each.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Типы продуктов с их числовыми кодами. */
@Keep
enum class ProductTypeDto(
    val value: Int
) {
    @SerializedName("tour")
    TOUR(1),

    @SerializedName("ticket")
    TICKET(2),

    @SerializedName("combo")
    COMBO(3),

    @SerializedName("plan")
    PLAN(4);

    companion object
}
