/*
 * Requests further pages as the all-list sheet scrolls, sharing the sheet's page counter. Mode 0
 * loads author products for a nickname argument. Other modes load reviews for a product id
 * argument.
 */
package app.aigeneration.ui

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.presentation.author.AuthorAdapter
import kotlinx.coroutines.launch

class PaginationScrollListener(
    private val bottomSheet: AllListBottomSheet,
    private val adapter: AuthorAdapter,
    private val argument: Any?,
    private val mode: Int
) : RecyclerView.OnScrollListener() {

    /**
     * Adapter size at which mode 0 last requested a page, so a request fires once per list size.
     * -1 means no request yet.
     */
    private var requestedAtSize = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                // Requests the next page once the fifth item from the end is reached
                if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == adapter.items.size - 5
                    && adapter.items.size != requestedAtSize) {
                    // Recording the size stops repeated scroll events from re-requesting until the
                    // list grows. For example, with 20 items the trigger is position 15, and the
                    // next request needs a longer list.
                    requestedAtSize = adapter.items.size
                    val vm = bottomSheet.viewModel
                    val nextPage = ++bottomSheet.page
                    vm.viewModelScope.launch {
                        AuthorProductsLoader(vm, nextPage, argument as String?)()
                    }
                }
            }
            else -> {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == adapter.items.size - 5
                    && bottomSheet.viewModel.isBusy.value != true) {
                    // Mode 1 guards with the view model's isBusy flag instead of a recorded size.
                    // It sets the flag before launching, so later scroll events skip while isBusy
                    // stays true.
                    val vm = bottomSheet.viewModel
                    val nextPage = ++bottomSheet.page
                    vm.isBusy.value = true
                    vm.viewModelScope.launch {
                        LoadTranslationLambda(vm, nextPage, argument as Int?)()
                    }
                }
            }
        }
    }

}
