/*
 * Gson maps card details from JSON by matching each snake_case key named in a backing-field
 * annotation.
 */
package com.nordator.app.presentation.checkout.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any key absent from the JSON stays null.
 */
data class Card(

	@field:SerializedName("card_type")
	var cardType: String? = null,

	@field:SerializedName("expiry_month")
	var expiryMonth: String? = null,

	@field:SerializedName("expiry_year")
	var expiryYear: String? = null,

	@field:SerializedName("first6")
	var first6: String? = null,

	@field:SerializedName("issuer_country")
	var issuerCountry: String? = null,

	@field:SerializedName("last4")
	var last4: String? = null
)
