package app.city.ui2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.billing.Failure2
import app.billing.Success
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.presentation.common.data.ContentType
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.network.dto.ProductListSchemaDto
import com.nordator.app.network.data.store.response.Product
import java.util.Locale

/**
 * The explore tab's products (StoreSearchQueryViewModel.products): the store's products for the tab's
 * filter, in the city or country the overview selected, and the selected currency (DataRepository.fetchTours), page by page from 1.
 */
class StoreProductsSource(private val viewModel: StoreSearchQueryViewModel) : PagingSource<Int, Product>() {

    override fun getRefreshKey(state: PagingState<Int, Product>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        val page = params.key ?: 1
        val filter = viewModel.filter ?: Filter()
        // The city or country the overview selected (the tab's "Tours in ..." header), as the city page's source reads it.
        val content = viewModel.selectedContent.value
        // One page size for every load (Paging's first load asks for more), so the pages don't overlap.
        val result = viewModel.repository.fetchTours(
            page, cityId = content?.id?.takeIf { content.selectedType == ContentType.CITY },
            countryId = content?.id?.takeIf { content.selectedType == ContentType.COUNTRY }, filter = filter, currency = viewModel.config.getCurrency().name,
            lang = viewModel.config.language ?: filter.lang ?: Locale.getDefault().language
        )
        val response = (result as? Success)?.data as? PaginationResponse<*> ?: return LoadResult.Error((result as Failure2).exception)
        return LoadResult.Page(response.results.filterIsInstance<Product>(), if (page > 1) page - 1 else null, response.next)
    }

    companion object {
    /**
     * A product card's fields from the list DTO (the list carries no category). The card's picture (`preview`, which the
     * rows load) is the list's `cover`: its `preview` is the product's text (the mapper reads it as the description).
     */
    fun toProduct(dto: ProductListSchemaDto) = Product(
        dto.id, dto.slug, dto.title, dto.cover, dto.cover, dto.tour?.duration?.min, dto.tour?.duration?.max, "",
        dto.price, dto.exprice, dto.requestCurrency.symbol, dto.requestCurrency.code, dto.rating, dto.ratingsCount ?: 0,
        Product.ProductType.entries.firstOrNull { it.value == dto.type.value }, dto.tags?.let { Product.Tags(it.new, it.hit) }
    )
    }
}
