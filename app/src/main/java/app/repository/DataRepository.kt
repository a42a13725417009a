package app.repository

import api.AuthService
import api.StoreApi
import app.billing.OperationResult
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.db.data.SearchItem
import com.nordator.app.network.data.checkout.request.TimeslotsRequestFull
import com.nordator.app.network.data.store.response.ProductFull
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope

/**
 * The store's network side, under the name the catalog's view models take: the store API, the
 * review and city-search API, and the calls that stand outside as their own classes; with the
 * database, the saved products and the recent search items. StoreRepository extends it with its
 * other Room members.
 */
open class DataRepository(
    val api: StoreApi,
    val secondaryApi: AuthService,
    private val localDatabase: ApplicationDatabase? = null,
) {
    /** The free time slots of a product from the request's date, priced for its categories. */
    suspend fun fetchAvailability(request: TimeslotsRequestFull, productId: Int): Any =
        coroutineScope { AvailabilityFetch(request, this@DataRepository, productId).invoke(this) }

    /** A product with its details, events and latest reviews, priced in the currency. */
    suspend fun fetchProductWithReviews(language: String, productId: Int, currency: String) = result {
        api.getProductDetails(
            productId = productId.toString(), queryExpand = null, currency = currency,
            eventsExpand = "events", lang = language, preorder = true
        ).data
    }

    /** The saved products, ready to show. */
    suspend fun getProducts() = result {
        localDatabase!!.getImageDao().getProducts().onEach { it.init() }
    }

    /** Saves the product (a fresh copy replaces the one stored under its id). */
    suspend fun insertProducts(product: ProductFull) = result {
        localDatabase!!.getImageDao().insertProducts(listOf(product))
    }

    /** The recent search items, the last visited first, from the given position on. */
    suspend fun getSearchItem(offset: Int) = result {
        ArrayList(localDatabase!!.getSearchItemDao().let { it as app.db.AppDatabaseHolder }.getRecentItems(offset))
    }

    /** Saves a search item (again, with its new visit time, when it is there already). */
    suspend fun addSearchItem(item: SearchItem) = result {
        localDatabase!!.getSearchItemDao().let { it as app.db.AppDatabaseHolder }.insert(item)
    }

    /** A Success with the block's value, or a Failure2 with what it threw; cancellation goes on. */
    protected inline fun result(block: () -> Any?): OperationResult = try {
        OperationResult.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        OperationResult.Failure2(e)
    }
}
