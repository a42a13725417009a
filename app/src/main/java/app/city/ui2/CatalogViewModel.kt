package app.city.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di2.CityConfig
import app.di2.DatesLiveData
import app.repository.DataRepository
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.store.response.City
import com.nordator.app.presentation.common.data.SelectedContent
import com.nordator.app.presentation.screens.city.data.Filter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import result.Result2

/** The catalog pages' common state: what is selected, whether a page loads, and a load's error (a string id). */
open class BaseViewModel : ViewModel() {
    @JvmField val selectedContent = DatesLiveData<SelectedContent?>()
    @JvmField val loadingState = DatesLiveData<Boolean?>()
    val errorInfo = MutableSharedFlow<Int>(extraBufferCapacity = 1)
}

/** The store's cities a page at a time (CityPagingSource's other kinds), the last page kept. */
open class CatalogViewModel(repository: DataRepository, config: CityConfig) : CityFilterViewModel(repository, config) {
    val pagingResponse = MutableLiveData<PaginationResponse<Any>?>()
    val catalogRepository get() = repository
}

/** A city's or a country's products a page at a time (CityPagingSource kind 0). */
open class FavoritesViewModel(repository: DataRepository, config: CityConfig) : CatalogViewModel(repository, config) {
    val contentRepository get() = repository

    /** The last page's answer (its count), as the pages' bindings read it. */
    @JvmField val pagination = responseData
}

/** One page of the store's products for the filter, in a city, country, category, at an attraction or by an author (the explore tab's too). */
suspend fun DataRepository.fetchTours(
    page: Int, cityId: Int? = null, countryId: Int? = null, categoryId: Int? = null, attractionId: Int? = null,
    filter: Filter, currency: String?, pageSize: Int = 20, lang: String? = filter.lang, author: String? = null,
): Result2<PaginationResponse<Any>> = catching {
    val response = api.getProducts(
        page = page, pageSize = pageSize, currency = currency, sort = null, cityId = cityId, countryId = countryId,
        attractionId = attractionId, categoryIds = categoryId?.toString() ?: filter.categoriesIdList,
        subcategoryIds = filter.subcategoriesIdList, productIds = null, types = null, lang = lang, expand = null,
        availableFrom = filter.availableFrom, availableTill = filter.availableTo, priceMin = filter.priceFrom?.toInt(),
        priceMax = filter.priceTo?.let { kotlin.math.ceil(it).toInt() }, hasDiscount = filter.discount, includePreorder = true,
        ratingMin = filter.rating?.toFloat(), author = author, provider = null
    )
    PaginationResponse<Any>(response.count ?: 0, 0, response.results.orEmpty().map(StoreProductsSource::toProduct), response.next?.let { page + 1 }, current = page)
}

/** A page of a city's (postID) or a country's (commentID) products in the language. */
suspend fun DataRepository.fetchPage(page: Int, postID: Int? = null, commentID: Int? = null, locale: String) =
    fetchTours(page, cityId = postID, countryId = commentID, filter = Filter(locale), currency = null)

/** A page of the store's cities that have products, in the language. */
suspend fun DataRepository.loadPage(page: Int, locale: String): Result2<PaginationResponse<Any>> = catching {
    val response = api.getCities(countryId = null, expand = null, hasProducts = true, includePreorder = true, lang = locale, page = page, pageSize = 20, sort = null)
    val cities = response.results.orEmpty().map { City(it.id, it.name, it.preview, it.productsCount) }
    PaginationResponse<Any>(response.count ?: 0, 0, cities, response.next?.let { page + 1 }, current = page)
}

private inline fun catching(block: () -> Any?) = try {
    Result2.Success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result2.Failure2(e)
}
