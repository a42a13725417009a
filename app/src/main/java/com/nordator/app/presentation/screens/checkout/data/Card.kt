/*
 * Card details that Gson fills from snake_case keys; every field is a nullable String defaulting
 * to null, so a missing key stays null.
 */
package com.nordator.app.presentation.screens.checkout.data

import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("card_type") var cardType: String? = null,
    @SerializedName("expiry_month") var expiryMonth: String? = null,
    @SerializedName("expiry_year") var expiryYear: String? = null,
    @SerializedName("first6") var first6: String? = null,
    @SerializedName("issuer_country") var issuerCountry: String? = null,
    @SerializedName("last4") var last4: String? = null,
)
