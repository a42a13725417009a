/*
 * Shows the user's saved products as a scrolling list. Its view model is shared with the host
 * activity, so the list data and scroll position outlive this fragment's view. onCreateView
 * inflates the layout, attaches the adapter and registers two observers on the view lifecycle.
 * onResume starts a favorites load, and onDestroyView stores the scroll state before dropping the
 * binding. Row callbacks either open the product page or remove the favorite and reload.
 */
package com.nordator.app.presentation.screens.main.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.nordator.app.R
import com.nordator.app.presentation.common.ToursAdapter
import app.databinding.ScrollListBinding
import app.event.coroutines.makeWindowTransparent
import app.city.ui.ExploreCityViewModel
import app.factory.FavoritesObserver
import app.factory.ProductListViewModel
import app.factory.loadFavorites
import android.content.Intent
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.presentation.screens.product.main.ProductActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HomeFavoritesFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so any access outside that window
     * throws on the !! reads below.
     */
    var binding: ScrollListBinding? = null
    lateinit var toursAdapter: ToursAdapter
    private val viewModelLazy = activityViewModel<ProductListViewModel>()
    private val sharedViewModel = activityViewModel<ExploreCityViewModel>()
    val viewModel: ProductListViewModel
        get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.scroll_list, container, false)
        val binding = this.binding!!
        this.toursAdapter = ToursAdapter(this)
        binding.sheetController = viewModel
        binding.lifecycleOwner = this

        binding.listView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = toursAdapter
        }

        // Both observers are bound to viewLifecycleOwner, so they are removed with the view and
        // re-added on the next onCreateView without stacking duplicates.
        viewModel.productsState.observe(viewLifecycleOwner, FavoritesObserver(this, 0))
        viewModel.errorState.observe(viewLifecycleOwner, FavoritesObserver(this, 1))

        binding.executePendingBindings()
        activity?.makeWindowTransparent()
        return this.binding!!.root
    }

    override fun onDestroyView() {
        // This must run before binding is nulled, and the layout state is kept in the
        // activity-scoped view model for the next view.
        viewModel.savedState = binding!!.listView.layoutManager?.onSaveInstanceState()
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The load runs in viewModelScope, so it keeps going while the fragment is paused and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch { loadFavorites() }
    }

    /** A saved tour's row: its product page. */
    fun viewTour(item: InventoryItem, active: Boolean) = onItemClick(item)

    /** A saved product has no bought tour to step through: its button also opens the product page. */
    fun viewSteps(item: InventoryItem, active: Boolean) = onItemClick(item)

    fun onItemClick(item: InventoryItem) {
        // A product with no id still opens the page, with -1 sent as its "productId".
        startActivity(Intent(requireContext(), ProductActivity::class.java).putExtra("productId", item.id ?: -1))
    }

    /** Takes the product out of the saved ones, then shows the list again. */
    fun onFavoriteSelected(item: InventoryItem) {
        viewModel.viewModelScope.launch {
            // The delete runs on the IO dispatcher. A null id skips it, but the list is still
            // reloaded on the scope's own dispatcher.
            item.id?.let { withContext(Dispatchers.IO) { viewModel.repository.deleteFavourite(it) } }
            viewModel.loadProducts(false)
        }
    }

    // A saved product is never downloaded or played, so its rows show neither the rating prompt nor the pause ring.
    fun showRateTourDialog(item: InventoryItem) {}

    fun onPauseClicked(item: InventoryItem) {}
}
