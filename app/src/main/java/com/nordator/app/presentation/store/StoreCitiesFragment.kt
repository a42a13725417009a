/*
 * Builds the screen that lists cities. A CityAdapter is sized to half the screen width less 48,
 * with a load-state footer. The header binds the overview passed in the arguments, and the toolbar
 * navigates back. Paged city data, progress, loading and content states, and errors all come from
 * CityViewModel and are tied to the view lifecycle. A tapped city opens ExploreCityActivity.
 */
package com.nordator.app.presentation.store

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.presentation.product.BaseActivity
import base.BaseFragment
import catalog.CityClickListener
import app.city.ui2.CityViewModel
import com.nordator.app.R
import com.nordator.app.network.data.store.response.City
import com.nordator.app.network.data.store.response.OverviewResponse
import com.nordator.app.presentation.screens.city.ExploreCityActivity
import app.databinding.OverviewBaseBinding
import app.city.ui.ExploreCityViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.dpToPx
import app.event.coroutines.setTransparentStatusBar
import androidx.lifecycle.asLiveData
import androidx.paging.PagingData

class StoreCitiesFragment : BaseFragment("StoreCitiesFragment", true), CityClickListener {

    private lateinit var binding: OverviewBaseBinding
    private lateinit var cityAdapter: CityAdapter
    private val overviewModel by viewModel<ExploreCityViewModel>()
    private val viewModel by viewModel<CityViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.overview_base,
            container,
            false
        )

        // Two columns share the width: with widthPixels 1080 and dpToPx(48f) returning 144, each
        // card is (1080 − 144) × 0.5 = 468 wide.
        cityAdapter = CityAdapter(((requireActivity().resources.displayMetrics.widthPixels.toFloat() - requireActivity().dpToPx(48f)) * 0.5).toInt())
        // Set before the adapter is attached, so every holder it creates gets this fragment as its
        // click listener.
        cityAdapter.callback = this
        // The list holds the combined adapter, while cityAdapter itself is kept for submitData.
        binding.list.adapter = cityAdapter.withLoadStateFooter(
            CustomLoadStateAdapter()
        )

        // Creates the view model before the overview model is touched
        viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // A missing value, or one that is not an OverviewResponse, becomes null.
        val overview: OverviewResponse? = arguments?.getSerializable("overview") as? OverviewResponse
        binding.overview = overview
        // Applies the overview at once, rather than on the next frame.
        binding.executePendingBindings()

        (activity as? BaseActivity)?.apply {
            setTransparentStatusBar()
            setSupportActionBar(binding.toolbar)
        }

        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        viewModel.events.asLiveData().observe(viewLifecycleOwner, Observer {
            @Suppress("UNCHECKED_CAST")
            cityAdapter.submitData(viewLifecycleOwner.lifecycle, it as PagingData<City>)
        })

        viewModel.pending.observe(viewLifecycleOwner, ::showProgress)

        viewModel.loadingState.observe(viewLifecycleOwner, ::showLoadingState)

        viewModel.contentState.observe(viewLifecycleOwner, ::showContentState)

        // Collection stops when the view's lifecycle scope is cancelled, so errors are no longer
        // shown after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorInfo.collect {
                showError(it)
            }
        }

        return binding.root
    }

    override fun onCityClick(city: City) {
        val exploreCityIntent = Intent(requireContext(), ExploreCityActivity::class.java)
        // The id is sent as a string, together with the source "all".
        exploreCityIntent.putExtra("cityId", city.id.toString())
        exploreCityIntent.putExtra("source", "all")
        startActivity(exploreCityIntent)
    }


}
