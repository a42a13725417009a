/*
 * Resolves the brand with the given choice and converts the outcome into a Kotlin Result: Success
 * yields its value, Failure2 its error.
 */
package app.billing

import app.payment.model.BrandChoice
import app.payment.model.PaymentItem

internal suspend fun CustomerSheetViewModel.resultWrap(
    brand: PaymentItem,
    config: BrandChoice,
): Result<Any?> =
    resolveBrand(brand, config).let { result ->
        when (result) {
            is Success        -> Result.success(result.value)
            is Failure2       -> Result.failure(result.error)
        }
    }
