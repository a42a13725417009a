package app.city.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.di2.CityConfig
import app.repository.DataRepository
import com.nordator.app.R
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.store.response.AttractionResponse
import com.nordator.app.presentation.common.data.ContentType
import kotlinx.coroutines.CancellationException

/** The attractions page (StoreSearchOwnerProvider): the selected city's or country's popular attractions, a page at a time. */
class StoreAttractionsViewModel(repository: DataRepository, config: CityConfig) : FavoritesViewModel(repository, config) {
    val response get() = responseData
    val error = MutableLiveData<Int?>()
    val attractions = Pager(PagingConfig(20)) { AttractionsSource(this) }.flow.cachedIn(viewModelScope)
}

private class AttractionsSource(private val viewModel: StoreAttractionsViewModel) : PagingSource<Int, AttractionResponse>() {
    override fun getRefreshKey(state: PagingState<Int, AttractionResponse>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AttractionResponse> = try {
        val page = params.key ?: 1
        val content = viewModel.selectedContent.value
        val response = viewModel.repository.api.getAttractions(
            city = content?.id?.takeIf { content.selectedType == ContentType.CITY },
            country = content?.id?.takeIf { content.selectedType == ContentType.COUNTRY },
            lang = viewModel.filter?.lang ?: viewModel.localeSource.value, page = page, popular = true, preorder = true
        ).data
        val result = LoadResult.Page(response.results, if (page > 1) page - 1 else null, response.next)
        @Suppress("UNCHECKED_CAST")
        viewModel.responseData.value = response as PaginationResponse<Any>
        viewModel.error.value = null
        result
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.error.value = R.string.error_generic
        LoadResult.Error(e)
    }
}
