/*
 * Builds StoreCategory objects from several category sources. Where a list of already-built
 * categories is passed, the entry with the same pricingCategoryId supplies price and amount. That
 * way values chosen earlier carry over into the rebuilt object.
 */
@file:JvmName("StoreCategoryKt")

package com.nordator.app.presentation.screens.checkout.data

import com.nordator.app.network.data.checkout.response.StoreCategoryResponse
import com.nordator.app.network.data.product.AvailabilityResponse
import com.nordator.app.network.data.store.response.PricingCategory
import com.nordator.app.network.data.store.response.ProductFull

/**
 * A matching entry in allCategories decides price, amount and capacity. Without one, the price
 * comes from this PricingCategory, and amount and capacity become 0 rather than the constructor's
 * -1. Currency becomes an empty string when product is null.
 */
fun PricingCategory.toStoreCategory(product: ProductFull?, allCategories: List<StoreCategory>?): StoreCategory {
    val category = allCategories?.find { it.pricingCategoryId == pricingCategoryId }
    return StoreCategory(
        pricingCategoryId = pricingCategoryId,
        price = category?.price ?: price,
        label = label,
        currency = product?.currency ?: "",
        currencyCode = product?.currencyCode,
        description = description,
        amount = category?.amount ?: 0,
        validWithIds = validWithIds,
        capacity = category?.capacity ?: 0
    )
}

/**
 * Capacity and validWithIds are not passed, so the copy resets them to -1 and an empty list.
 */
fun StoreCategory.toStoreCategory(product: ProductFull?): StoreCategory {
    return StoreCategory(
        pricingCategoryId = pricingCategoryId,
        price = price,
        label = label,
        currency = product?.currency ?: "",
        currencyCode = product?.currencyCode,
        description = description,
        amount = amount
    )
}

/**
 * Amount stays 0 and validWithIds stays empty. An empty response label falls back to the
 * category's label, then to an empty string.
 */
fun StoreCategoryResponse.toStoreCategory(
    product: ProductFull,
    category: PricingCategory?
): StoreCategory {
    return StoreCategory(
        pricingCategoryId = pricingCategoryId,
        price = price,
        label = label.ifEmpty { category?.label ?: ""},
        capacity = capacity,
        currency = product.currency,
        currencyCode = product.currencyCode,
        description = category?.description.orEmpty(),
    )
}

/**
 * The price is the explicit price, then the matching allCategories entry's price, then 0.0; for
 * example, a null price with an entry priced 25.0 gives 25.0. Label, capacity and validWithIds
 * come from the availability response, and currency stays null without a product.
 */
fun toStoreCategory(
    product: ProductFull?,
    category: PricingCategory,
    pricingCategory: AvailabilityResponse?,
    price: Double?,
    descriptionCategory: PricingCategory?,
    allCategories: List<StoreCategory>?

): StoreCategory {
    return StoreCategory(
        pricingCategoryId = category.pricingCategoryId,
        price = price ?: allCategories?.find { it.pricingCategoryId == category.pricingCategoryId }?.price ?: 0.0,
        label = pricingCategory?.label.orEmpty(),
        currency = product?.currency,
        currencyCode = product?.currencyCode,
        capacity = pricingCategory?.maxCapacity ?: 0,
        description = descriptionCategory?.description.orEmpty(),
        amount = allCategories?.find { it.pricingCategoryId == category.pricingCategoryId }?.amount
            ?: 0,
        validWithIds = pricingCategory?.validWithIds ?: arrayListOf()
    )
}
