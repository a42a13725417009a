package app.checkout.viewmodel2

import com.nordator.app.network.data.checkout.request.CategoriesRequest
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.toStoreCategory
import results.Failure2
import results.Success

suspend fun ProfileViewModel.LoadStoreCategoriesCoroutine(
        product: ProductFull?,
        productName: String?,
        productDescription: String?
    ) {
            // -1 stands in for the id when there is no product.
            val productId = product?.id ?: -1

            val startDate = startDateLiveData.value
            val endDate = endDateLiveData.value
            val currency = currencyProvider.getSelectedCurrency().currency
            val categoriesRequest =
                CategoriesRequest(
                    startDateTime = startDate,
                    endDateTime = endDate,
                    currency = currency,
                )
            // Dates may be null if not yet chosen.
            when (val result = repository.getStoreCategories(categoriesRequest, productId)) {
                is Success -> {
                    // With a null product every category maps to null, so the list ends up empty.
                    val categories = result.content.mapNotNull { storeCategoryResponse ->
                        product?.let {
                            // Null when the product has no ticket or no matching pricing category
                            // id.
                            val pricingCategory =
                                product.ticket?.pricingCategories?.find
                                    { pricingCategory ->
                                        pricingCategory.pricingCategoryId == storeCategoryResponse.pricingCategoryId
                                    }
                            storeCategoryResponse.toStoreCategory(
                                product = product,
                                pricingCategory = pricingCategory
                            )
                        }
                    }
                    // Preselect one ticket of the first category when nothing is selected
                    val quantity = categories.fold(0) { acc, category -> acc + category.amount }
                    // E.g. amounts [0, 0] sum to 0, so the first becomes 1; an empty list is left
                    // as is.
                    if (quantity == 0 && categories.isNotEmpty()) {
                        categories[0].amount = 1
                    }
                    categoriesMutableLiveData.k(categories)
                }

                is Failure2 -> {
                    // On failure a single default category is built from the loaded product.
                    val sku = productLiveData.value?.sku?.firstOrNull()
                    var categoryKey = sku?.id
                    var categoryLabel = productName
                    var categoryDescription = productDescription

                    // Without a SKU, fall back to the first pricing category or a default key
                    if (categoryKey.isNullOrBlank()) {
                        val pricingCategory = productLiveData.value?.ticket?.pricingCategories?.firstOrNull()
                        // The label and description are overwritten only when a pricing category
                        // exists; otherwise the passed name and description remain.
                        categoryKey = if (pricingCategory != null) {
                            categoryLabel = pricingCategory.label
                            categoryDescription = pricingCategory.description
                            pricingCategory.pricingCategoryId
                        } else {
                            "1"
                        }
                    }

                    // Price falls back to 0.0 when no product is loaded.
                    val price =
                        productLiveData.value?.price
                            ?: 0.0

                    // The fallback always starts with one ticket selected.
                    val storeCategoryDefault =
                        StoreCategory(
                            key = categoryKey,
                            productPrice = price,
                            label = categoryLabel,
                            description = categoryDescription,
                            currency = productLiveData.value?.currency,
                            currencyCode = productLiveData.value?.currencyCode,
                            amount = 1,
                        )
                    categoriesMutableLiveData.k(listOf(storeCategoryDefault))
                }
            }
        }
