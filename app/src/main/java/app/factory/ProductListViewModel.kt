/*
 * Holds a product list for the UI as LiveData and fills it in two passes. loadProducts must run on
 * the main thread, since it assigns LiveData values directly. It reads the stored list on the IO
 * dispatcher and publishes it with its empty flag. Then, in viewModelScope, it fetches details for
 * each product that has an id, inserts each success, and republishes the stored list once if
 * anything was inserted.
 */
package app.factory

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.CityConfig
import app.repository.StoreRepository
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.R
import result.Failure2
import result.Success
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductListViewModel(
    val repository: StoreRepository,
    val settings: CityConfig
) : ViewModel() {

    val productsState = MutableLiveData<List<ProductFull>?>()
    @JvmField val loadingState = MutableLiveData<Boolean>()
    @JvmField val emptyState = MutableLiveData(true)
    val errorState = MutableLiveData<Int?>()

    var savedState: Parcelable? = null

    /**
     * The loading flag covers only the first repository read; the background detail pass below
     * never touches it.
     */
    suspend fun loadProducts(showLoading: Boolean) {
        if (showLoading) loadingState.value = true

        val result = withContext(Dispatchers.IO) {
            repository.getFavoriteSearches()
        }

        // Cleared before the result is examined, so the loading indicator stops on success and
        // failure alike.
        if (showLoading) loadingState.value = false

        if (result is Success) {
            // A null list counts as empty, so emptyState becomes true.
            val productList = result.value as List<ProductFull>? ?: emptyList()

            productsState.value = productList
            emptyState.value = productList.isEmpty()

            if (productList.isNotEmpty()) {
                // Launched without waiting, so loadProducts returns right after the first publish
                // while details load in the background.
                viewModelScope.launch(Dispatchers.IO) {
                    val currency = settings.getCurrency().name
                    val language = settings.language ?: Locale.getDefault().getLanguage()
                    var hasUpdates = false
                    for (product in productList) {
                        val id = product.id ?: continue
                        val detailResult = withContext(Dispatchers.IO) {
                            repository.fetchProductWithReviews(
                                language,
                                id.toInt(),
                                currency
                            )
                        }
                        // A failed fetch is skipped without stopping the loop.
                        if (detailResult is Success) {
                            withContext(Dispatchers.IO) {
                                repository.insertProducts(detailResult.value as ProductFull)
                            }
                            hasUpdates = true
                        }
                    }
                    // If, say, all three of three fetches fail, nothing is reread and the first
                    // published list stays shown.
                    if (hasUpdates) {
                        val updatedResult = repository.getFavoriteSearches()
                        if (updatedResult is Success) {
                            // Published on Main because it writes LiveData from a background
                            // coroutine.
                            withContext(Dispatchers.Main) {
                                productsState.value = updatedResult.value as List<ProductFull>? ?: emptyList()
                            }
                        }
                    }
                }
            }
        } else if (result is Failure2) {
            // emptyState keeps its previous value here even though the list is cleared.
            errorState.value = R.string.error_generic
            productsState.value = ArrayList()
        }
    }
}
