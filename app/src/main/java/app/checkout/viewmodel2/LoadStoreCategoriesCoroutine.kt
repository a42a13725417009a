/*
 * Fetches store categories for a product and the selected date in the current settings currency,
 * pairs each with the product's matching pricing category, and publishes the list to the
 * categories holder. On success with no amounts set, the first category is given one ticket. On
 * failure, a single default category with amount 1 is built from the product flow's first SKU, its
 * first pricing category, or the key "1".
 */
package app.checkout.viewmodel2

import com.nordator.app.network.data.checkout.request.CategoriesRequest
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.toStoreCategory
import com.nordator.app.network.data.checkout.response.StoreCategoryResponse
import results.Failure2
import results.Success

suspend fun ProfileViewModel.LoadStoreCategoriesCoroutine(
        product: ProductFull?,
        productName: String?,
        productDescription: String?
    ) {
            // When no product is given, -1 is sent as the id, and the mapNotNull below then drops
            // every response, so the list ends up empty.
            val productId = product?.id ?: -1

            val startDate = selectedDate.value
            val currency = settings.current().currency
            val categoriesRequest =
                CategoriesRequest(
                    selectedDate = startDate,
                    selectedTime = null,
                    currency = currency,
                )
            when (val result = repository.getStoreCategories(categoriesRequest, productId)) {
                is Success -> {
                    // Each response is matched to the pricing category with the same id. The find
                    // yields null when nothing matches or the product has no ticket, and
                    // toStoreCategory still receives that null.
                    val categories = (result.value as List<StoreCategoryResponse>).mapNotNull { storeCategoryResponse ->
                        product?.let {
                            val pricingCategory =
                                product.ticket?.pricingCategories?.find { pricingCategory ->
                                        pricingCategory.pricingCategoryId == storeCategoryResponse.pricingCategoryId
                                    }
                            storeCategoryResponse.toStoreCategory(
                                product = product,
                                category = pricingCategory
                            )
                        }
                    }
                    // Preselect one ticket of the first category when nothing is selected
                    val quantity = categories.fold(0) { acc, category -> acc + category.amount }
                    // For example, amounts 0, 0, 0 sum to 0, so the first becomes 1. If any amount
                    // is already 2, nothing changes, and an empty list stays empty.
                    if (quantity == 0 && categories.isNotEmpty()) {
                        categories[0].amount = 1
                    }
                    this.categories.value = categories
                }

                is Failure2 -> {
                    // The fallback reads the view model's product flow rather than the product
                    // argument, so the two can differ.
                    val sku = this.product.value?.sku?.firstOrNull()
                    var categoryKey = sku?.id
                    var categoryLabel = productName
                    var categoryDescription = productDescription

                    // Without a SKU, fall back to the first pricing category or a default key
                    if (categoryKey.isNullOrBlank()) {
                        val pricingCategory = this.product.value?.ticket?.pricingCategories?.firstOrNull()
                        // Label and description are replaced only when a pricing category supplies
                        // the key. With the "1" key they keep the passed name and description.
                        categoryKey = if (pricingCategory != null) {
                            categoryLabel = pricingCategory.label
                            categoryDescription = pricingCategory.description
                            pricingCategory.pricingCategoryId
                        } else {
                            "1"
                        }
                    }

                    // A missing product price becomes 0.0 rather than failing.
                    val price =
                        this.product.value?.price
                            ?: 0.0

                    val storeCategoryDefault =
                        StoreCategory(
                            pricingCategoryId = categoryKey,
                            price = price,
                            label = categoryLabel.orEmpty(),
                            description = categoryDescription.orEmpty(),
                            currency = this.product.value?.currency,
                            currencyCode = this.product.value?.currencyCode,
                            amount = 1,
                        )
                    // The fallback always publishes exactly one entry, preselected with amount 1.
                    categories.setValue(listOf(storeCategoryDefault))
                }
            }
        }
