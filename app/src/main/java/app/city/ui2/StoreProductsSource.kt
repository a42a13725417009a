package app.city.ui2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.nordator.app.network.dto.ProductListSchemaDto
import com.nordator.app.network.data.store.response.Product
import java.util.Locale
import kotlinx.coroutines.CancellationException

/**
 * The explore tab's products (StoreSearchQueryViewModel.products): the store API's product list for
 * the tab's filter and the selected currency, page by page from 1.
 */
class StoreProductsSource(private val viewModel: StoreSearchQueryViewModel) : PagingSource<Int, Product>() {

    override fun getRefreshKey(state: PagingState<Int, Product>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> = try {
        val page = params.key ?: 1
        val filter = viewModel.filter
        val response = viewModel.repository.api.getProducts(
            page = page, pageSize = params.loadSize, currency = viewModel.config.getCurrency().name, sort = null,
            cityId = null, countryId = null, attractionId = null, categoryIds = filter?.categoriesIdList,
            subcategoryIds = filter?.subcategoriesIdList, productIds = null, types = null,
            lang = viewModel.config.language ?: filter?.lang ?: Locale.getDefault().language, expand = null,
            availableFrom = filter?.availableFrom, availableTill = filter?.availableTo,
            priceMin = filter?.priceFrom?.toInt(), priceMax = filter?.priceTo?.toInt(), hasDiscount = filter?.discount,
            includePreorder = true, ratingMin = filter?.rating?.toFloat(), author = null, provider = null
        )
        LoadResult.Page(response.results.orEmpty().map(::toProduct), if (page > 1) page - 1 else null, if (response.next != null) page + 1 else null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    companion object {
    /** A product card's fields from the list DTO (the list carries no category). */
    fun toProduct(dto: ProductListSchemaDto) = Product(
        dto.id, dto.slug, dto.title, dto.preview, dto.cover, dto.tour?.duration?.min, dto.tour?.duration?.max, "",
        dto.price, dto.exprice, dto.requestCurrency.symbol, dto.requestCurrency.code, dto.rating, dto.ratingsCount ?: 0,
        Product.ProductType.entries.firstOrNull { it.value == dto.type.value }, dto.tags?.let { Product.Tags(it.new, it.hit) }
    )
    }
}
