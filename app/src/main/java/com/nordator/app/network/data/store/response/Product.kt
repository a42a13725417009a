/*
 * Describes a store product as a Serializable data class, with nested type and tag models and
 * getters that format its prices and rating for display.
 */
package com.nordator.app.network.data.store.response

import app.event.coroutines.formatAmount
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Product(
	val id: Int,
	val slug: String,
	val title: String,
	val preview: String,
	val cover: String,
	val durationMin: Int?,
	val durationMax: Int?,
	val category: String,
	val price: Double,
	val exprice: Double,
	val currency: String,
	val currencyCode: String?,
	val rating: Double? = null,
	val ratingsCount: Int,
	val type: ProductType? = null,
	val tags: Tags? = null,
	val author: Author? = null
): Serializable {
	/**
	 * Gson maps the JSON strings "1" to "3" onto these constants, and value holds the same number.
	 */
	enum class ProductType(val value: Int) {
		@SerializedName("1")
		TOUR_ONLY(1),
		@SerializedName("2")
		TICKET_ONLY(2),
		@SerializedName("3")
		TOUR_WITH_TICKET(3)
	}
	
	class Tags(
		val new: Boolean = false,
		val hit: Boolean = false,
		val available: Boolean = true
	): Serializable {
		/**
		 * True when the product is new, a hit, or unavailable.
		 */
		fun hasTag() = new || hit || !available
	}
	
	val expriceFormatted get() = formatAmount(null, currency, exprice, false, currencyCode)
	
	/**
	 * A missing rating reads as 0.0.
	 */
	val formattedRating get() = (rating ?: 0.0).toFloat()
	
	val priceFormatted get() = formatAmount(null, currency, price, false, currencyCode)
}
