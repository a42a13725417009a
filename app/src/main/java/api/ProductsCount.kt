package api

import app.billing.OperationResult
import app.city.ui.CityResults
import app.repository.DataRepository
import com.nordator.app.presentation.screens.city.data.Filter
import kotlinx.coroutines.CancellationException

/**
 * How many products of a city (or of an attraction) the filter finds: the count the filter sheets
 * show on their apply button. Only the count is read, so one product is asked for.
 */
suspend fun DataRepository.fetchCities(
    cityId: Int? = null,
    attractionId: Int? = null,
    filter: Filter,
    currency: String,
): OperationResult = try {
    val page = api.getProducts(
        page = 1, pageSize = 1, currency = currency, sort = null, cityId = cityId, countryId = null,
        attractionId = attractionId, categoryIds = filter.categoriesIdList,
        subcategoryIds = filter.subcategoriesIdList, productIds = null, types = null, lang = filter.lang,
        expand = null, availableFrom = filter.availableFrom, availableTill = filter.availableTo,
        priceMin = filter.priceFrom?.toInt(), priceMax = filter.priceTo?.let { kotlin.math.ceil(it).toInt() },
        hasDiscount = filter.discount, includePreorder = true, ratingMin = filter.rating?.toFloat(),
        author = null, provider = null
    )
    val count: CityResults? = page.count
    OperationResult.Success(count)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    OperationResult.Failure2(e)
}
