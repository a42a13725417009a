/*
 * A function interface that turns a checkout Category into the string form of its
 * pricingCategoryId, used as the transform when categories are joined into a comma list.
 */
package app.repository

import com.nordator.app.network.data.checkout.request.Category

internal fun interface PricingCategoryIdMapper : (Category) -> String {

    override fun invoke(category: Category): String

    companion object {

        val pricingCategoryIdMapper = PricingCategoryIdMapper { category ->
            "${category.pricingCategoryId}"
        }

        val pricingCategoryIdMapperAlt = PricingCategoryIdMapper { item ->
            "${item.pricingCategoryId}"
        }
    }
}
