/*
 * Loads numbered pages for Paging from one of three repository calls, chosen by `kind`. Each
 * branch resolves a page key, which defaults to 1, and asks a repository for that page. On success
 * it publishes the response to the view model, clears loadingState and returns the results with a
 * nextKey from the response. Any other result becomes LoadResult.Error. findAdjacentKey supplies
 * the refresh key, so a reload resumes near the user's scroll position.
 */
package app.city.ui2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.presentation.common.data.ContentType
import com.nordator.app.presentation.screens.city.data.Filter
import java.util.Locale
import result.Failure2
import result.Result2
import result.Success

class CityPagingSource(
    private val viewModel: CityFilterViewModel,
    private val kind: Int,
) : PagingSource<Int, Any>() {

    /**
     * Declares jump support, so Paging may abandon loaded pages and restart from getRefreshKey
     * when the user scrolls far past them.
     */
    override val jumpingSupported: Boolean get() = true

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = findAdjacentKey(state)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {

        // ── KIND 0 — page key from the load params, locale from the view model, filtered by selected content ──
        if (kind == 0) {
            // Kind 0 treats the view model as a FavoritesViewModel and reads its own repository,
            // locale and selection from it.
            val fvm = viewModel as FavoritesViewModel

            // The key is the one Paging passes in; the first load starts at page 1.
            val pageKey = params.key ?: 1

            // When the locale source holds no value, the device's language is sent instead.
            val locale = fvm.localeSource.value ?: Locale.getDefault().language

            // The selected content's id is sent as postID for a city and as commentID for a
            // country; any other type, or no selection, fetches the page without an id.
            val result: Result2<PaginationResponse<Any>> =
                when (fvm.selectedContent.value?.selectedType) {
                    ContentType.CITY -> fvm.contentRepository.fetchPage(
                        pageKey,
                        postID = fvm.selectedContent.value?.id, locale = locale
                    )
                    ContentType.COUNTRY -> fvm.contentRepository.fetchPage(
                        pageKey,
                        commentID = fvm.selectedContent.value?.id, locale = locale
                    )
                    else -> fvm.contentRepository.fetchPage(
                        pageKey, locale = locale
                    )
                }

            return when (result) {
                is Success -> {
                    val list = (result.data as PaginationResponse<Any>).results.toList()

                    // The latest response is kept in the view model.
                    fvm.pagingResponse.value = result.data as PaginationResponse<Any>
                    fvm.loadingState.value = null

                    val nextKey = (result.data as PaginationResponse<Any>).next
                    // The previous key is derived from the response's current page: current 3
                    // gives 2, while current 1 or null gives null, which stops loading backward.
                    val prevKey = ((result.data as PaginationResponse<Any>).current ?: 0).takeIf { it > 1 }?.let { (result.data as PaginationResponse<Any>).current?.minus(1) }

                    LoadResult.Page(
                        data       = list,
                        prevKey = prevKey,
                        nextKey   = nextKey
                    )
                }

                else -> LoadResult.Error((result as Failure2).error)
            }
        }

        // ── KIND 1 — filtered list, page key from the load params ───
        else if (kind == 1) {
            // Like the other kinds, this one follows the key Paging passes in, starting at page
            // 1 on the first load.
            val page = params.key ?: 1

            // When the view model has a filter, the language is written into that same object, so
            // it stays set for later loads. A missing filter is replaced by a fresh Filter on
            // every load.
            val filter = viewModel.filter ?: Filter()
            if (filter.lang == null) {
                filter.lang = viewModel.localeSource.language
            }

            // Each type passes the selected id as its own parameter. An attraction also passes its
            // related content's id as cityId. Currency is read from the settings on every load.
            val result: Result2<PaginationResponse<Any>> =
                when (viewModel.selectedContent.value?.selectedType) {
                    ContentType.CITY -> viewModel.repository.fetchTours(
                        page,
                        cityId = viewModel.selectedContent.value?.id,
                        filter = filter, currency = viewModel.localeSource.settings.currency
                    )
                    ContentType.COUNTRY -> viewModel.repository.fetchTours(
                        page,
                        countryId = viewModel.selectedContent.value?.id,
                        filter = filter, currency = viewModel.localeSource.settings.currency
                    )
                    ContentType.CATEGORY -> viewModel.repository.fetchTours(
                        page,
                        categoryId = viewModel.selectedContent.value?.id,
                        filter = filter, currency = viewModel.localeSource.settings.currency
                    )
                    ContentType.ATTRACTION -> viewModel.repository.fetchTours(
                        page,
                        attractionId = viewModel.selectedContent.value?.id,
                        cityId = viewModel.selectedContent.value?.relatedSelectedContent?.id,
                        filter = filter, currency = viewModel.localeSource.settings.currency
                    )
                    else -> viewModel.repository.fetchTours(
                        page,
                        filter = filter, currency = viewModel.localeSource.settings.currency
                    )
                }

            return when (result) {
                is Success -> {
                    val list = (result.data as PaginationResponse<Any>).results.toList()

                    viewModel.responseData.value = result.data as PaginationResponse<Any>

                    val response = viewModel.responseData.value
                    if (response != null) {
                        val maxPrice = response.maxPrice
                        if (maxPrice != null) {
                            // Example: pages with max prices 120 and then 80 leave
                            // viewModel.maxPrice at 120. A zero price only rewrites the stored
                            // response to 1 and cannot raise the view model value, since that
                            // value starts at 1.
                            val floatValue = maxPrice.toFloat()
                            // A zero max price is replaced by 1
                            if (floatValue == 0f) {
                                viewModel.responseData.value?.maxPrice = 1f
                            }
                            if (floatValue > viewModel.maxPrice) {
                                viewModel.maxPrice = floatValue
                            }
                        }
                    }
                    viewModel.loadingState.value = null

                    val nextKey = (result.data as PaginationResponse<Any>).next
                    // Unlike the other kinds, the previous key comes from the requested page
                    // rather than the response: page 1 gives null, and page 4 gives 3.
                    val prevKey = if (page > 1) page - 1 else null

                    LoadResult.Page(
                        data       = list,
                        prevKey = prevKey,
                        nextKey   = nextKey
                    )
                }

                else -> LoadResult.Error((result as Failure2).error)
            }
        }

        // ── OTHER KINDS — page key from the load params, locale from the view model, no filter ───
        else {
            // Any kind other than 0 or 1 treats the view model as a CatalogViewModel and loads a
            // page by key and locale only, with no filter or selection.
            val cvm = viewModel as CatalogViewModel

            // As with kind 0, the key Paging passes in drives paging, starting at page 1.
            val pageKey = params.key ?: 1

            val locale = cvm.localeSource.value ?: Locale.getDefault().language

            val result: Result2<PaginationResponse<Any>> = cvm.catalogRepository.loadPage(pageKey, locale)

            return when (result) {
                is Success -> {
                    val list = (result.data as PaginationResponse<Any>).results.toList()

                    cvm.pagingResponse.value = result.data as PaginationResponse<Any>
                    cvm.loadingState.value = null

                    val nextKey = (result.data as PaginationResponse<Any>).next
                    val prevKey = ((result.data as PaginationResponse<Any>).current ?: 0).takeIf { it > 1 }?.let { (result.data as PaginationResponse<Any>).current?.minus(1) }

                    LoadResult.Page(
                        data   = list,
                        prevKey = prevKey,
                        nextKey    = nextKey
                    )
                }

                else -> LoadResult.Error((result as Failure2).error)
            }
        }
    }


    /**
     * Both branches compute the same thing: the key of the page nearest the anchor. For example, a
     * nearest page with prevKey 2 yields 3. A first page with no prevKey and nextKey 2 yields 1.
     */
    fun findAdjacentKey(state: PagingState<Int, Any>): Int? {
        // With no anchor, which happens before any item has been accessed, null makes Paging
        // refresh from its initial key, which load turns into page 1.
        val anchorPosition = state.anchorPosition ?: return null

        if (kind == 1) {
            val page = state.closestPageToPosition(anchorPosition)
            return page?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        } else {
            return state.closestPageToPosition(anchorPosition)
                ?.let { page ->
                    val prev = page.prevKey?.plus(1)
                    prev ?: page.nextKey?.minus(1)
                }
        }
    }
}
