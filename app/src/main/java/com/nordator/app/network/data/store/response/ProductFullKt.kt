/*
 * Extends ProductFull with productType checks against ProductType numbers, a SKU id-to-position
 * map, an InventoryItem conversion, discounted SKU prices and a localized language label; checks
 * on a null product return false.
 */
package com.nordator.app.network.data.store.response

import android.content.Context
import android.text.Html
import android.text.Spanned
import com.nordator.app.R
import com.nordator.app.network.data.Booking
import com.nordator.app.presentation.common.data.InventoryItem
import kotlin.math.pow
import kotlin.math.roundToLong

val ProductFull.tourTypeRes get() = when (productType) {
	ProductType.TOUR.number -> R.string.product_only_tour
	ProductType.TOUR_WITH_TICKET.number -> R.string.product_tour_only_ticket
	else -> R.string.product_tour_ticket
}

val ProductFull?.isTour get() = this?.productType == ProductType.TOUR.number

val ProductFull?.isTicket get() = this?.productType == ProductType.TICKET.number

val ProductFull?.isTourWithTicket get() = this?.productType == ProductType.TOUR_WITH_TICKET.number

val ProductFull.isRussian get() = locale == "ru"

/**
 * Maps each SKU id to its list index, with the last index winning for duplicate ids; null when sku
 * is null.
 */
val ProductFull.orderedSku get() = sku
	?.withIndex()
	?.associate { it.value.id to it.index }

/**
 * True if avatar, name or nickname is null, or bio is null or empty.
 */
val Author.isEmpty get() =
	this.avatar == null ||
	this.name == null ||
	(this.bio == null || this.bio.isEmpty()) ||
	this.nickname == null

fun ProductFull.toInventoryItem() = InventoryItem(id, 0 , 0, Booking(getAccess()),
		title ?: "",
		previewImage,
		0L,
		0L,
		true,
		durationMin,
		durationMax,
		category,
		ArrayList(),
		true,
		price,
		exprice,
		discount,
		currency,
		hasTour
	)

val ProductFull?.hasTimeslots get() = this?.tickets?.find { it.hasTimeslots } != null

/**
 * Discount is a fraction, and the result is rounded to two places, e.g. price 20.0 with discount
 * 0.15 gives 17.0; null when no SKU has this id.
 */
fun ProductFull.tourPrice(id: String) = sku
	?.find { it.id == id }
	?.price
	?.times(1 - (discount ?: 0.0))
	?.let {
		// round to two decimal places
		val factor = 10.0.pow(2)
		(it * factor).roundToLong() / factor
	}

/**
 * An unlisted locale is shown as its raw code and a null locale as empty text.
 */
fun ProductFull.language(context: Context): Spanned = Html.fromHtml(
	when (locale) {
		"de" -> context.getString(R.string.locale_de)
		"en" -> context.getString(R.string.locale_en)
		"fr" -> context.getString(R.string.locale_fr)
		"et" -> context.getString(R.string.locale_et)
		"es" -> context.getString(R.string.locale_es)
		"it" -> context.getString(R.string.locale_it)
		"he" -> context.getString(R.string.locale_he)
		"ru" -> context.getString(R.string.locale_ru)
		else -> locale
	} ?: ""
)
