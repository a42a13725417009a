/*
 * Serves store data from two sources: StoreApi calls for attractions, search and timeslots, and
 * the local ApplicationDatabase for recent searches and favourite products. Each method except
 * getOverview catches Exception and returns Success with the result or Failure2 with the
 * exception, so callers branch on the result instead of catching. The api used here is inherited
 * from DataRepository, which receives both services. getOverview hands this repository to
 * StoreOverviewCall and returns whatever its call produces.
 */
package app.repository

import api.AuthService
import api.StoreApi
import app.db.AppDatabaseHolder
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.db.data.SearchItem
import com.nordator.app.network.data.reservation.TimeslotRequest
import result.Failure2
import result.Success

class StoreRepository (
    api: StoreApi,
    secondaryApi: AuthService,
    private val database: ApplicationDatabase
) : DataRepository(api, secondaryApi) {

    /** The recent search items' table (ApplicationDatabase.getSearchItemDao). */
    private fun searchItemDao() = database.getSearchItemDao() as AppDatabaseHolder

    /**
     * page and the nullable offset, limit and category go straight to the API; the two leading
     * nulls and the two true flags are the same on every call.
     */
    suspend fun getAttractions(page: Int, offset: Int?, limit: Int?, category: String?) = try {
        val response = api.getAttractions(null, null, offset, limit, category, page, true, true)
        val data = response.data

        Success(data)
    } catch (e: Exception){
        Failure2(e)
    }

    suspend fun getAttraction(attractionId: String, languageCode: String) = try {
        val response = api.getAttraction(null, null, attractionId, languageCode, true)
        Success(response.data)
    } catch (e: Exception) {
        Failure2(e)
    }

    /**
     * The explore tab's overview (top and nearby cities, top attractions) in the language; the
     * location, when given, is the Location header's JSON.
     */
    suspend fun getOverview(location: String?, language: String) = StoreOverviewCall(this, location, language).call()

    suspend fun search(query: String, languageCode: String, currency: String) = try {
        val response = api.search(null, null, currency, languageCode, true, query)
        Success(response.data)
    } catch (e: Exception) {
        Failure2(e)
    }

    suspend fun getRecentSearches() = try {
        val response = searchItemDao().getRecentItemsAsc()
        // Copies the DAO result into a new ArrayList, so the caller gets its own mutable list.
        Success(ArrayList(response))
    } catch (e: Exception){
        Failure2(e)
    }

    suspend fun getFavoriteSearches() = try {
        val response = database.getImageDao().getFavouriteProducts()
        // The DAO may return null; the safe call then skips init and Success carries null.
        // Otherwise every product is initialised before it is handed out.
        response?.forEach { it.init() }
        Success(response)
    } catch (e: Exception){
        Failure2(e)
    }

    suspend fun getFavoriteCount() = try {
        val response = database.getImageDao().countFavourites()
        Success(response)
    } catch (e: Exception){
        Failure2(e)
    }

    /** Saves a favourite product (a fresh copy replaces the one stored under its id). */
    suspend fun insertProducts(product: ProductFull) = try {
        // The DAO inserts lists, so the single product is wrapped in a one-element list.
        database.getImageDao().insertProducts(listOf(product))
        Success(Unit)
    } catch (e: Exception) {
        Failure2(e)
    }

    /** Takes a favourite product out of the saved ones (the favourites tab's row). */
    suspend fun deleteFavourite(id: Int) = try {
        // Success carries whatever deleteProduct returns, unlike the inserts, which return Unit.
        Success(database.getImageDao().deleteProduct(id))
    } catch (e: Exception) {
        Failure2(e)
    }

    suspend fun insertRecentSearchItem(item: SearchItem) = try {
        // Items stored here are the ones getRecentSearches later reads back.
        searchItemDao().insert(item)
        Success(Unit)
    } catch (e: Exception){
        Failure2(e)
    }

    suspend fun changeTimeslots(sessionId: Int, timeslotId: Int) = try {
        // Success wraps the whole response rather than its data field, unlike the other API calls
        // in this class.
        val response = api.changeTimeslot(null, null, sessionId, TimeslotRequest(timeslotId))
        Success(response)
    } catch (e: Exception) {
        Failure2(e)
    }
}
