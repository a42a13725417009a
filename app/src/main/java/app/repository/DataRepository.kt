package app.repository

import api.AuthService
import api.StoreApi
import app.billing.OperationResult
import com.nordator.app.network.data.checkout.request.CategoriesRequest
import com.nordator.app.network.data.checkout.request.TimeslotsRequestFull
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope

/**
 * The store's network side, under the name the catalog's view models take: the store API, the
 * review and city-search API, and the calls that stand outside as their own classes.
 * StoreRepository extends it with its Room members (recent searches, favourites).
 */
open class DataRepository(
    val api: StoreApi,
    val secondaryApi: AuthService,
) {
    /** The free time slots of a product from the request's date, priced for its categories. */
    suspend fun fetchAvailability(request: TimeslotsRequestFull, productId: Int): Any =
        coroutineScope { AvailabilityFetch(request, this@DataRepository, productId).invoke(this) }

    /** The product's pricing categories on the request's date (today when it has none). */
    suspend fun getStoreCategories(request: CategoriesRequest, productId: Int) =
        LoadStoreCategoriesLambda(request, this, productId).invoke()

    /** A product with its details, events and latest reviews, priced in the currency. */
    suspend fun fetchProductWithReviews(language: String, productId: Int, currency: String): OperationResult = try {
        val product = api.getProductDetails(
            productId = productId.toString(), queryExpand = null, currency = currency,
            eventsExpand = "events", lang = language, preorder = true
        ).data
        OperationResult.Success(product)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        OperationResult.Failure2(e)
    }
}
