/*
 * Passenger entry that pairs a contact, which starts as an empty Contact, with an optional
 * pricingCategoryId.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class Passengers (
    @SerializedName("contact") var contact: Contact? = Contact(),
    @SerializedName("pricingCategoryId") var pricingCategoryId: String?= null
)
