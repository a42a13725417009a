/*
 * Gson maps JSON keys card, id, saved, title and type onto these mutable nullable fields, and card
 * defaults to a new Card rather than null.
 */
package com.nordator.app.presentation.checkout.data

import com.google.gson.annotations.SerializedName

data class PaymentMethod(@SerializedName("card") var card: Card? = Card(),
                         @SerializedName("id") var id: String? = null,
                         @SerializedName("saved") var saved: Boolean? = null,
                         @SerializedName("title") var title: String? = null,
                         @SerializedName("type") var type: String? = null)
