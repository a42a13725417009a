/*
 * Holds the tour filter, the paging stream and the largest max price seen for a city listing. The
 * pager builds each CityPagingSource with kind 1 and records it in pagingSource, so that `init`
 * can invalidate the source that is currently live whenever the locale changes. Invalidation makes
 * the pager call the factory again, which replaces pagingSource before the new loads start.
 */
package app.city.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.presentation.screens.city.data.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.repository.DataRepository
import app.di2.CityConfig

open class CityFilterViewModel(
    val repository: DataRepository,
    val localeSource: CityConfig,
) : BaseViewModel() {

    // ── Filter state ──────────────────────────────────────────────────────────────────────────

    var filter: Filter? = null

    // ── Paging state and highest max price seen so far ────────────────────────────────────────

    var pagingSource: CityPagingSource = CityPagingSource(this, 1)
    /**
     * Set by the paging source to the last successful response; a stored max price of zero is
     * rewritten to 1 there.
     */
    val responseData = MutableLiveData<PaginationResponse<Any>?>()
    /**
     * Starts at 1 and is only ever raised by the paging source, so it holds the highest max price
     * across all pages loaded so far.
     */
    var maxPrice: Float = 1f


    /**
     * Keeping the flow cached in viewModelScope lets collectors share loaded pages across
     * configuration changes instead of starting again from page 1.
     */
    val pagingFlow: Flow<PagingData<Any>> = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false,
            initialLoadSize = 20,
            prefetchDistance = 5,    // Start loading before reaching edge

            ),
        pagingSourceFactory = { CityPagingSource(this, 1).also { pagingSource = it } },
    ).flow
        .cachedIn(viewModelScope)

    // ── Init: reload the pages when the locale changes, skipping its current value ────────────

    init {
        // The first emission is the locale in force when collection starts, so drop(1) keeps
        // startup from reloading pages that were just loaded.
        viewModelScope.launch {
            localeSource.toFlow()
                .drop(1)
                .distinctUntilChanged()
                .collect {
                    pagingSource.invalidate()
                }
        }

    }
}
