/*
 * Builds StoreCategory values from four kinds of input: a PricingCategory, an existing
 * StoreCategory, a StoreCategoryResponse, or separate loose parts. Every path looks up the tour
 * price on the product by pricingCategoryId and falls back to 0.0 when there is no product or no
 * price. Currency also comes from the product. Other fields come from whichever input carries
 * them, with empty strings or zero used when that input is null.
 */
@file:JvmName("StoreCategoryKt")

package com.nordator.app.presentation.checkout.data

import com.nordator.app.network.data.checkout.response.StoreCategoryResponse
import com.nordator.app.network.data.product.AvailabilityResponse
import com.nordator.app.network.data.store.response.PricingCategory
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.tourPrice

fun PricingCategory.toStoreCategory(product: ProductFull?, allCategories: List<StoreCategory>?): StoreCategory {
    val pricingCategoryId = this.pricingCategoryId
    // Takes the first entry with the same id, so duplicates after it are ignored. The result is
    // null when the list is null or has no match.
    val category = allCategories?.firstOrNull { it.pricingCategoryId == pricingCategoryId }

    val tourPrice = product?.tourPrice(pricingCategoryId) ?: 0.0

    // The ticket price comes first from the matching existing category, then from the product
    // ticket's pricing categories, and otherwise is 0.0. For example, with no match in
    // allCategories and a ticket entry for id 3 priced 12.5, the result is 12.5.
    val ticketPrice = when {
        category != null -> category.ticketPrice
        product != null -> product.ticket?.pricingCategories?.firstOrNull { it.pricingCategoryId == pricingCategoryId }?.price ?: 0.0
        else -> 0.0
    }

    return StoreCategory(
        pricingCategoryId = pricingCategoryId,
        tourPrice = tourPrice,
        ticketPrice = ticketPrice,
        label = label,
        capacity = category?.capacity ?: 0,
        description = description,
        currency = product?.currency ?: "",
        currencyCode = product?.currencyCode,
        amount = category?.amount ?: 0,
        validWithIds = validWithIds,
    )
}

/**
 * Re-prices an existing category against a product. The ticket price and amount are kept, while
 * the tour price and currency are recomputed. Capacity and validWithIds are not passed on.
 */
fun StoreCategory.toStoreCategory(product: ProductFull?): StoreCategory {
    val pricingCategoryId = this.pricingCategoryId

    // The tour price is looked up by pricingCategoryId.
    val tourPrice = product?.tourPrice(pricingCategoryId) ?: 0.0
    val ticketPrice = this.ticketPrice

    return StoreCategory(
        pricingCategoryId = pricingCategoryId,
        tourPrice = tourPrice,
        ticketPrice = ticketPrice,
        label = label,
        description = description,
        currency = product?.currency ?: "",
        currencyCode = product?.currencyCode,
        amount = amount,
    )
}

/**
 * The product is required here. The ticket price is the response's own price, and the label and
 * description come from the optional category, defaulting to empty strings.
 */
fun StoreCategoryResponse.toStoreCategory(product: ProductFull, category: PricingCategory?): StoreCategory {
    val tourPrice = product.tourPrice(pricingCategoryId) ?: 0.0

    return StoreCategory(
        pricingCategoryId = pricingCategoryId,
        tourPrice = tourPrice,
        ticketPrice = price,
        label = category?.label ?: "",
        capacity = capacity,
        description = category?.description ?: "",
        currency = product.currency,
        currencyCode = product.currencyCode,
    )
}

/**
 * The id comes from category. Label, capacity and validWithIds come from the availability
 * response, description comes from descriptionCategory, and amount comes from the matching entry
 * in allCategories. Unlike the other paths, currency stays null when there is no product.
 */
fun toStoreCategory(
    product: ProductFull?,
    category: PricingCategory,
    pricingCategory: AvailabilityResponse?,
    ticketPrice: Double?,
    descriptionCategory: PricingCategory?,
    allCategories: List<StoreCategory>?
): StoreCategory {
    return StoreCategory(
        pricingCategoryId = category.pricingCategoryId,
        tourPrice = product?.tourPrice(category.pricingCategoryId) ?: 0.0,
        ticketPrice = ticketPrice ?: 0.0,
        label = pricingCategory?.label ?: "",
        capacity = pricingCategory?.maxCapacity ?: 0,
        currency = product?.currency,
        currencyCode = product?.currencyCode,
        description = descriptionCategory?.description ?: "",
        amount = allCategories?.firstOrNull { it.pricingCategoryId == category.pricingCategoryId }?.amount ?: 0,
        validWithIds = pricingCategory?.validWithIds ?: arrayListOf(),
    )
}
