package com.nordator.app.presentation.screens.city

import app.presentation.product.BaseActivity
import com.nordator.app.presentation.common.BaseCollapsingStoreFragment as CollapsingStoreFragment
import base.ProductListener as ItemClickListener

import app.city.ui2.CityViewModel
import app.city.ui2.Success

import app.databinding.ChipFilterBinding
import app.databinding.ExploreCityFragmentBinding

import app.city.ui.BottomSheetDimTracker
import app.city.ui.ExploreCityViewModel

import filters.ParentFilterListener
import filtersheet.FilterBottomSheet
import app.language.filter.LanguageFilterSheet
import app.ui.calendar.CalendarFilterSheet
import app.filter.RangeFilterDialogFragment
import androidx.core.os.bundleOf
import com.google.gson.Gson

import app.event.coroutines.tintNavigationIcon
import app.city.ui.ExploreCityOffsetListener
import app.city.ui.AdapterListener

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.nordator.app.R
import com.nordator.app.network.data.store.response.AttractionResponse
import com.nordator.app.network.data.store.response.Product
import com.nordator.app.presentation.common.ProductListAdapter
import com.nordator.app.presentation.common.data.Category
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.presentation.screens.landmark.LandmarkActivity
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.presentation.store.AttractionAdapter
import com.nordator.app.presentation.store.CategoryAdapter

import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent

class ExploreCityFragment : CollapsingStoreFragment(), ItemClickListener, Success, ParentFilterListener {

    val cityViewModel: CityViewModel by viewModel()
    private val viewModel: ExploreCityViewModel by viewModel()

    lateinit var binding: ExploreCityFragmentBinding
    private var categoryAdapter: CategoryAdapter? = null
    private var attractionAdapter: AttractionAdapter? = null
    lateinit var productsAdapter: ProductListAdapter
    private var category: Category? = null
    private var dimTracker: BottomSheetDimTracker? = null

    companion object {

        /**
         * Categories with no items are dropped. Those without options sort last because they fall
         * back to Int.MAX_VALUE, and sortedBy is stable, so ties keep their input order.
         */
        fun filterAndSortCategories(categories: List<Category>): List<Category> {
            return categories
                .filter { it.itemsCount > 0 }
                .sortedBy { it.categoryOptions?.sort_order ?: Int.MAX_VALUE }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The return value is ignored, and the view comes from the binding inflated below.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.explore_city_fragment, container, false)
        binding.fragment = this
        binding.uiState = cityViewModel
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.invalidateAll()

        val screenWidth = requireActivity().resources.displayMetrics.widthPixels
        // For example, on a 1080 px wide screen each attraction card is 432 px.
        val smallItemWidth = (screenWidth * 0.4).toInt()
        attractionAdapter = AttractionAdapter(smallItemWidth)
                .apply { callback = this@ExploreCityFragment }
        categoryAdapter = CategoryAdapter()
        productsAdapter = ProductListAdapter(this)

        // A missing cityId becomes an empty string and is still passed to loadCity.
        val cityId = arguments?.getString("cityId") ?: ""

        cityViewModel.cityResponse.observe(viewLifecycleOwner) { cityDetail ->
            binding.city = cityDetail
            binding.invalidateAll()
            cityDetail?.let {
                // The navigation icon follows the app bar's collapse, as the older page's city observer adds it.
                binding.appBar.addOnOffsetChangedListener(ExploreCityOffsetListener(it, this))
                // The city's categories and attractions go to the adapters made above and into their lists, as the older page's city observer hands them on.
                categoryAdapter?.categories = filterAndSortCategories(it.categories)
                binding.categoriesList.adapter = categoryAdapter
                attractionAdapter?.submitData(lifecycle, PagingData.from(it.attractions))
                binding.attractionsList.adapter = attractionAdapter
            }
        }

        // The date range is cleared on every view creation, and apply leaves the state null if it
        // was null.
        viewModel.filterState.value = viewModel.filterState.value?.apply {
            availableFrom = null
            availableTo = null
            mergeMode = Filter.MergeMode.BY_FILTER_PARAMS
        }

        // The chip follows too: a language sheet closed by a rotation hands its languages to this page made again, after its chip was set.
        viewModel.filterEvents.observe(viewLifecycleOwner) { filter -> filter?.let { viewModel.filterState.value = it; updateLanguageChip() } }
        viewModel.filterState.observe(viewLifecycleOwner) {
            cityViewModel.filter = it
            cityViewModel.pagingSource.invalidate()
        }

        cityViewModel.loadCity(cityId)

        // This reads cityResponse right after loadCity. If loading is asynchronous, the value may
        // be stale or null here.
        viewModel.filterState.value = viewModel.filterState.value?.apply {
            categories = cityViewModel.cityResponse.value?.categories
        }

        (activity as? BaseActivity)?.run {
            saveTrackingParam("coupon")
            saveTrackingParam("sub_id")
            saveTrackingParam("~click_id")
            saveTrackingParam("affiliate_name")
        }
        
        updateToolbarForCover()


        val viewItemsEvent = BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEMS)
        // The user id is attached only when the host is MainActivity with a session message
        // present. Otherwise the event is logged without it.
        val userId = (requireActivity() as? com.nordator.app.presentation.screens.main.MainActivity)
            ?.getSessionViewModel()?.user?.id
        userId?.let {
            viewItemsEvent.addCustomDataProperty("user_id", it.toString())
        }
        viewItemsEvent.logEvent(requireContext())
        
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second argument registers the tracker for nested child fragments as well.
        val tracker = BottomSheetDimTracker(this).also { dimTracker = it }
        parentFragmentManager
            .registerFragmentLifecycleCallbacks(
                tracker,
                true
            )

        // Filter buttons listeners
        binding.filterView.filterCategories.setOnClickListener { toUseFiltersDialog(Filter.RequestCode.CATEGORY) }
        binding.filterView.filterDates.setOnClickListener { toUseFiltersDialog(Filter.RequestCode.DATE) }
        binding.filterView.filterPrice.setOnClickListener { toUseFiltersDialog(Filter.RequestCode.PRICE) }
        binding.filterView.filterLanguage.setOnClickListener { toUseFiltersDialog(Filter.RequestCode.LANGUAGE) }

        productsAdapter.addLoadStateListener { state ->

        }
        binding.previewList.adapter = productsAdapter
        viewLifecycleOwner.lifecycleScope.launch { AdapterListener(this@ExploreCityFragment).collect() }

        updateLanguageChip()
    }

    override fun onDestroyView() {
        dimTracker?.let { parentFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        dimTracker = null
        super.onDestroyView()
    }

    private fun updateLanguageChip() {
        val lang = viewModel.filterState.value?.lang ?: return
        // split never returns an empty list; an empty string yields one empty id, so the first
        // branch is not taken for "".
        val langIds = lang.split(",")
        
        if (langIds.isEmpty()) {
            binding.filterView.filterLanguage.text = getString(R.string.app_settings_language)
            binding.filterView.filterLanguage.isChecked = false
        } else {
            // Unknown ids are filtered out, so the chip resets when none match.
            val langs = viewModel.filterLanguages(langIds)
            if (langs.isEmpty()) {
                binding.filterView.filterLanguage.text = getString(R.string.app_settings_language)
                binding.filterView.filterLanguage.isChecked = false
            } else {
                // One match shows its name; for example, three matches show the "n selected"
                // string with 3.
                binding.filterView.filterLanguage.text = if (langs.size == 1) {
                    langs.first().name
                } else {
                    getString(R.string.lang_n_selected, langs.size)
                }
                binding.filterView.filterLanguage.isChecked = true
            }
        }
    }

    private fun updateToolbarForCover() {
        if (binding.cityImage.isVisible) {
            // The title is cleared in a posted runnable so it runs after any title the toolbar
            // sets during layout.
            binding.toolbar.post {
                binding.toolbar.title = ""
            }
            binding.toolbar.tintNavigationIcon(R.color.city_cover_text)
        } else {
            resetToolbar()
        }
    }

    override fun onAttractionClick(attraction: AttractionResponse) {
        val intent = Intent(requireContext(), LandmarkActivity::class.java)
        intent.putExtra("attractionId", attraction.id)
        intent.putExtra("source", "city")
        intent.putExtra("filter", viewModel.filterState.value)
        startActivity(intent)
    }

    override fun onProductClick(product: Product) {
        val intent = Intent(requireContext(), ProductActivity::class.java).apply {
            putExtra("productId", product.id)
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results leave the current filter unchanged.
        if (resultCode != Activity.RESULT_OK) return

        data?.extras?.getSerializable("filter")?.let { extra ->
            val filter: Filter = extra as? Filter ?: return
            // The request code picks which parts of the returned filter are merged. A null merge
            // result leaves the state untouched.
            filter.mergeInto(viewModel.filterState.value, Filter.MergeMode.getModeFromRequestCode(requestCode))
                ?.let { viewModel.filterState.value = it }
        }
    }

    private fun resetToolbar() {
        binding.toolbar.post {
            binding.toolbar.title = ""
        }
        binding.toolbar.tintNavigationIcon(R.color.city_navigation_icon)
    }

    /**
     * A chip's tap is logged; the filters chip opens the filter sheet (FilterBottomSheet: rating,
     * duration, the city's categories), whose apply posts the filter to [ExploreCityViewModel.filterEvents].
     * The date, price and language chips open their sheets.
     */
    private fun toUseFiltersDialog(requestCode: Int) {
        analytics.AnalyticsTracker.logEvent(requireActivity(), "Filters Clicked", mapOf("request_code" to requestCode))
        if (requestCode == Filter.RequestCode.DATE) {
            val filter = viewModel.filterState.value
            val sheet = CalendarFilterSheet().apply { arguments = bundleOf("count" to productsAdapter.itemCount, "availableFrom" to filter?.availableFrom,
                "availableTo" to filter?.availableTo, "categories" to Gson().toJson(selectedTags())) }
            return sheet.show(childFragmentManager, "FilterByDateFragment")
        }
        if (requestCode == Filter.RequestCode.PRICE) {
            // The bar spans up to the dearest product shown yet (the page's maxPrice only grows, as its paging keeps it),
            // so after a range that shows nothing its Clear still spans them all; its count is asked for the city's id.
            val filter = viewModel.filterState.value
            val max = maxOf(cityViewModel.maxPrice, productsAdapter.snapshot().items.maxOfOrNull { it.price.toFloat() } ?: 1f).also { cityViewModel.maxPrice = it }
            val sheet = RangeFilterDialogFragment().apply { arguments = bundleOf("content" to (cityViewModel.cityResponse.value?.id ?: 0), "max" to max,
                "filter_max" to (filter?.priceTo ?: 0f), "filter_min" to (filter?.priceFrom ?: 0f), "count" to productsAdapter.itemCount, "from-city" to true,
                "categories" to Gson().toJson(selectedTags())) }
            return sheet.show(childFragmentManager, "FilterByPriceFragment")
        }
        if (requestCode == Filter.RequestCode.LANGUAGE) {
            // The sheet's languages go into the filter as their codes; the chip shows them once it closes.
            // A data class copy leaves the filter's categories behind (only their ids go with it): they are carried over, as the other sheets set them after their copies.
            val sheet = LanguageFilterSheet({ lang -> viewModel.filterEvents.value = viewModel.filterState.value?.let { it.copy(lang = lang).apply { categories = it.categories } } }, { updateLanguageChip() })
            sheet.arguments = bundleOf("FILTER-LANGUAGE" to viewModel.filterState.value?.lang)
            return sheet.show(childFragmentManager, "LanguageFilterBottomSheetFragment")
        }
        if (requestCode != Filter.RequestCode.CATEGORY || childFragmentManager.findFragmentByTag("FilterDialogFragment") != null) return
        val args = bundleOf("filter" to Gson().toJson(viewModel.filterState.value),
            "categories" to Gson().toJson(selectedTags()), "products_count" to productsAdapter.itemCount)
        FilterBottomSheet().apply { arguments = args }.show(childFragmentManager, "FilterDialogFragment")
    }

    /**
     * The categories the filter, date and price sheets start from, and which each sets into the filter on apply: the filter's
     * own once a sheet has set them, else the city's (the older page hands them `cityViewModel.selectedTags`, the city's
     * categories as the filter has chosen them).
     */
    private fun selectedTags() = viewModel.filterState.value?.categories ?: cityViewModel.cityResponse.value?.categories

    /** The page's toolbar follows its cover again when the user comes back to it. */
    override fun refreshState() = updateToolbarForCover()
}

// The filter include's chips under the names the page gives them (the landmark page's include: filters button, date, filter, language).
private val ChipFilterBinding.filterCategories get() = iconView
private val ChipFilterBinding.filterDates get() = firstChip
private val ChipFilterBinding.filterPrice get() = secondChip
private val ChipFilterBinding.filterLanguage get() = thirdChip

