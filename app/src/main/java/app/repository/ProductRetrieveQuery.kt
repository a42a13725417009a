package app.repository

import app.billing.Failure2
import app.billing.OperationResult
import app.billing.Success

/**
 * A product's full page from the store (its events expanded), in [language] and priced in
 * [currency]: a Success holding the ProductFull, else a Failure2 with the call's error.
 */
class ProductRetrieveQuery(
    private val repository: TourRepository,
    private val language: String,
    private val code: Int,
    private val currency: String,
) {
    suspend operator fun invoke(): OperationResult = try {
        val product = repository.ticketApi.getProductDetails(
            productId = code.toString(), queryExpand = null, currency = currency,
            eventsExpand = "events", lang = language, preorder = true
        ).data
        Success(product)
    } catch (e: Exception) {
        Failure2(e)
    }
}
