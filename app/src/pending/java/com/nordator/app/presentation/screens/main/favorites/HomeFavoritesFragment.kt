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
import extensions.makeWindowTransparent
import app.factory.ActivityProvider
import app.factory.FavoritesObserver
import app.factory.ProductListViewModel
import app.factory.ViewModelFactoryLambda
import kotlinx.coroutines.launch
import shared.ViewModelProviderLambda

/**
 * Lazily resolves the view models through provider lambdas, so nothing is created until first
 * access, which must happen on the main thread.
 */
class HomeFavoritesFragment : BaseFragment(0) {
    private var binding: ScrollListBinding? = null
    private lateinit var toursAdapter: ToursAdapter
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelProviderLambda(29, this, ActivityProvider(this, 0)))
    private val sharedViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelFactoryLambda(0, this, ActivityProvider(this, 1)))
    private val viewModel: ProductListViewModel
        get() = viewModelLazy.value as ProductListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is nullable because the fragment outlives its view; it is cleared in
        // onDestroyView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.scroll_list, container, false)
        val binding = this.binding!!
        this.toursAdapter = ToursAdapter(this)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        binding.listView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = toursAdapter
        }

        // Observers use viewLifecycleOwner so they detach when the view is destroyed and are not
        // registered twice when the view is recreated.
        viewModel.productsState.observe(viewLifecycleOwner, FavoritesObserver(this, 0))
        viewModel.errorState.observe(viewLifecycleOwner, FavoritesObserver(this, 1))

        binding.executePendingBindings()
        activity?.makeWindowTransparent()
        return this.binding!!.root
    }

    override fun onDestroyView() {
        // Saves the list scroll state into the view model before the binding is dropped; binding!!
        // means this must run while the view still exists.
        viewModel.savedState = binding!!.listView.layoutManager?.onSaveInstanceState()
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Favorites reload on every resume, so changes made on other screens show up when
        // returning here.
        viewModel.viewModelScope.launch { viewModel.loadFavorites() }
    }
}
