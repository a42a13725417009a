/*
 * Drives a search screen of three lists bound to one SearchViewModel. onCreateView binds the
 * layout, gives each list its own adapter and sends query text to SearchQueryTextListener. It also
 * copies the location view model's filter into the search view model on every change, and observes
 * the search query, result and selected city. It then seeds the recommended list once from the
 * overview's top cities and starts SearchViewModelInitializer. onResume focuses the search field
 * and raises the keyboard, onPause hides it, and a city tap records the visit and opens
 * ExploreCityActivity.
 */
package com.nordator.app.presentation.store

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.city.ui.ExploreCityViewModel
import com.nordator.app.R
import com.nordator.app.db.data.SearchItem
import com.nordator.app.network.data.store.response.OverviewResponse
import app.databinding.SearchResultsBaseBinding
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import base.BaseFragment
import com.nordator.app.presentation.screens.city.data.Filter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.city.ui2.DividerDecoration
import app.city.ui2.SearchQueryTextListener
import app.city.ui2.SearchViewModel
import app.city.ui2.SearchViewModelInitializer
import app.city.ui2.SearchItemVisitUpdater
import app.city.ui2.StoreSearchFragmentProvider
import app.city.ui2.StoreSearchObserver
import app.city.ui2.StoreSearchQueryViewModel
import app.event.coroutines.hideFragmentKeyboard

class StoreSearchFragment() : BaseFragment() {
    /**
     * Assigned in onCreateView; onResume reads it, and the fragment lifecycle always runs
     * onCreateView before onResume.
     */
    lateinit var binding: SearchResultsBaseBinding

    /**
     * Typed as Any and cast back by getSearchViewModel; Koin scopes each of the three view models
     * to the owner StoreSearchFragmentProvider gives for this fragment and its own index.
     */
    private val searchViewModel: Any by viewModel<SearchViewModel>(ownerProducer = StoreSearchFragmentProvider(this, 2))
    private val overviewViewModel by viewModel<StoreSearchQueryViewModel>(ownerProducer = StoreSearchFragmentProvider(this, 0))
    private val locationViewModel by viewModel<ExploreCityViewModel>(ownerProducer = StoreSearchFragmentProvider(this, 1))

    // Adapters
    lateinit var recentlyAdapter: StoreSearchAdapter
    lateinit var popularAdapter: StoreSearchAdapter
    lateinit var resultAdapter: StoreSearchAdapter

    var searchJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<SearchResultsBaseBinding>(LayoutInflater.from(context), R.layout.search_results, container, false).run {
        // The layout's fragment, viewModel and lifecycleOwner variables are set before any list is
        // built; lifecycleOwner lets LiveData expressions in the layout refresh themselves.
        binding = this
        fragment = this@StoreSearchFragment
        viewModel = getSearchViewModel()
        lifecycleOwner = this@StoreSearchFragment

        // Prepare adapter
        recentlyAdapter = StoreSearchAdapter().apply { fragment = this@StoreSearchFragment }
        popularAdapter = StoreSearchAdapter().apply { fragment = this@StoreSearchFragment }
        resultAdapter = StoreSearchAdapter().apply { fragment = this@StoreSearchFragment }

        // Applying decoration
        val decoration = DividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.recyclerview_divider))

        // The same divider decoration instance is added to all three lists.
        recentList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recentlyAdapter
            addItemDecoration(decoration)
        }
        // resultsList shows popularAdapter, the recommended cities filled below, while
        // suggestionList shows resultAdapter.
        resultsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = popularAdapter
            addItemDecoration(decoration)
        }
        suggestionList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = resultAdapter
            addItemDecoration(decoration)
        }

        // The listener gets this fragment and a new, empty ObjectRef holder.
        searchView.setOnQueryTextListener(
            SearchQueryTextListener(
                Ref.ObjectRef(),
                this@StoreSearchFragment
            )
        )

        // Subscribe on changes
        (locationViewModel as ExploreCityViewModel).filterState.observe(viewLifecycleOwner, Observer<Filter> { getSearchViewModel().filter = it })
        // The three StoreSearchObserver instances differ only by index, and like the filter
        // observer above they stop with the view's lifecycle.
        getSearchViewModel().searchQuery.observe(viewLifecycleOwner, StoreSearchObserver(this@StoreSearchFragment, 0))
        getSearchViewModel().result.observe(viewLifecycleOwner, StoreSearchObserver(this@StoreSearchFragment, 1))
        getSearchViewModel().selectedCity.observe(viewLifecycleOwner, StoreSearchObserver(this@StoreSearchFragment, 2))

        // Setting recommended city
        val cities = ((overviewViewModel as StoreSearchQueryViewModel).overview.value as OverviewResponse?)?.topCities

        // Read once from the overview's current value, not observed: a null overview or null
        // topCities gives an empty list, and three top cities give three CITY items carrying each
        // city's id, name and preview.
        val items = cities?.map { city ->
            SearchItem(
                id = city.id,
                name = city.name,
                preview = city.preview,
                city = city,
                type = SearchItem.SearchItemType.CITY
            )
        } ?: emptyList()

        popularAdapter.itemsList = items

        // Runs in the search view model's viewModelScope, so it is cancelled when that view model
        // is cleared, not when this view goes away.
        getSearchViewModel().viewModelScope.launch { SearchViewModelInitializer(this@StoreSearchFragment).initialize() }

        binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground, pairing with the forced
        // show in onResume.
        hideFragmentKeyboard()
    }

    override fun onResume() {
        super.onResume()
        binding.run {
            // The keyboard is shown only if the search field actually took focus; with no attached
            // activity the manager is null and nothing happens.
            if (searchView.requestFocus()) {
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
    }
    fun getSearchViewModel() = searchViewModel as SearchViewModel
    fun searchViewModel() = getSearchViewModel()

    /** A tapped result opens that city's page, as the cities screen does, and is kept as a recent search (the city of that id:
     *  an attraction or product of the same id in the last query's matches is another item). */
    fun onCityClick(pk: Int?) {
        (resultAdapter.itemsList + popularAdapter.itemsList + recentlyAdapter.itemsList).firstOrNull { it.id == pk && it.type == SearchItem.SearchItemType.CITY }
            ?.let { item -> getSearchViewModel().viewModelScope.launch { SearchItemVisitUpdater(this@StoreSearchFragment, item).update() } }
        // Lookup order is results, then popular, then recent, and the first match wins; the
        // activity starts even when nothing matched, and a null pk is sent as the text "null".
        startActivity(android.content.Intent(requireContext(), com.nordator.app.presentation.screens.city.ExploreCityActivity::class.java).putExtra("cityId", pk.toString()).putExtra("source", "search"))
    }
}
