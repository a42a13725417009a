/*
 * A single callable feeds several streams of the city screen, and the branch fixed at construction
 * decides how each value is read. Branch 0 shows the product list or the empty state after a
 * paging refresh. Branch 1 binds a city into the toolbar, lists, header image and analytics.
 * Branch 2 applies a Filter to the chips, counters and paging, then sends analytics events. Any
 * other branch copies a sort type into the current filter. The value is cast without a check, so
 * the branch must match the type of the stream it observes. Only the city branch uses the listener
 * and job fields, which let each new city replace what the previous one set up.
 */
package app.city.ui

import android.graphics.drawable.shapes.RectShape
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.logEvent
import app.analytics.setUserProperties
import app.analytics.trackEvent
import app.event.coroutines.ShapePlaceholder
import app.event.coroutines.daysUntil
import app.event.coroutines.splitCommaSeparated
import app.presentation.product.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lormero.sdk.core.setVisible
import com.nordator.app.network.data.store.response.CityFullResponse
import com.nordator.app.presentation.common.data.Category
import com.nordator.app.presentation.common.data.ContentType
import com.nordator.app.presentation.common.data.SelectedContent
import com.nordator.app.presentation.screens.city.ExploreCityFragment
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.presentation.store.CustomLoadStateAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

// Observers used by ExploreCityFragment; [branch] selects which one this instance is.
class ExploreCityObserver(
    val fragment: ExploreCityFragment,
    val branch: Int,
) : (Any?) -> Unit {

    /**
     * Kept between city values so the listener from the previous city can be removed before a new
     * one is added.
     */
    private var offsetListener: ExploreCityOffsetListener? = null
    /**
     * Kept so the scroll-to-top collector started for the previous city can be cancelled before a
     * new one starts.
     */
    private var scrollJob: Job? = null

    /**
     * Each cast below throws if the value is null or of another type, except in the city branch,
     * which accepts null and returns early.
     */
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val loadState = value as CombinedLoadStates
                // Only the refresh state is examined; Error and Loading leave the views unchanged.
                when (loadState.refresh) {
                    is LoadState.Error -> {
                    }
                    LoadState.Loading -> {
                    }
                    is LoadState.NotLoading -> {
                        // After a refresh finishes with zero items, the label and list are hidden
                        // and llEmpty is shown; with one or more items it is the reverse.
                        val hasData = fragment.productsAdapter.itemCount > 0
                        fragment.binding.productsLabel.setVisible(hasData)
                        fragment.binding.products.setVisible(hasData)
                        fragment.binding.llEmpty.setVisible(hasData.not())
                    }
                }
            }
            1 -> {
                // A null city returns at once and leaves the screen untouched.
                val city = value as CityFullResponse? ?: return
                // The previous selection is read before the assignment and nested as the worldwide
                // content, with its type falling back to WORLDWIDE when it has none.
                fragment.viewModel.selectedContent.value = SelectedContent(
                    id = city.id,
                    name = city.name,
                    selectedType = ContentType.CITY,
                    worldwideSelectedContent = SelectedContent(
                        id = fragment.viewModel.selectedContent.value?.id,
                        name = fragment.viewModel.selectedContent.value?.name,
                        selectedType = fragment.viewModel.selectedContent.value?.selectedType ?: ContentType.WORLDWIDE
                    )
                )
                (fragment.activity as? BaseActivity)?.setSupportActionBar(fragment.binding.toolbar)
                // Top padding is 16dp when the city has a preview and 0 otherwise; at density 2.75
                // that is 44px. With no activity attached it is 0.
                fragment.binding.filterScroll.setPadding(
                    0,
                    if (city.hasPreview) fragment.activity?.let { (16 * it.resources.displayMetrics.density).toInt() } ?: 0
                    else fragment.activity?.let { (0 * it.resources.displayMetrics.density).toInt() } ?: 0,
                    0,
                    0
                )
                // A new listener is added each time a city value arrives, and the listener added
                // before it is removed first.
                offsetListener?.let { fragment.binding.appBar.removeOnOffsetChangedListener(it) }
                // The listener is built with the current city, so each city gets its own instance.
                offsetListener = ExploreCityOffsetListener(
                        city = city,
                        fragment = fragment,
                    )
                fragment.binding.appBar.addOnOffsetChangedListener(
                    offsetListener!!
                )
                // Title margin is 16dp without a preview and 24dp with one; at density 3 that is
                // 48px or 72px.
                fragment.binding.collapsingToolbar.expandedTitleMarginStart = if (city.hasPreview.not())
                    fragment.activity?.let { (16 * it.resources.displayMetrics.density).toInt() } ?: 0
                else fragment.activity?.let { (24 * it.resources.displayMetrics.density).toInt() } ?: 0
                fragment.binding.toolbar.setNavigationOnClickListener { fragment.activity?.onBackPressedDispatcher?.onBackPressed() }

                // The toolbar title is set here only when itemsCount is 0; otherwise this branch
                // leaves the title as it is.
                if (city.itemsCount == 0)
                    fragment.binding.toolbar.title = city.name

                fragment.binding.city = city
                // With no filter value yet, the mode defaults to BY_FILTER_PARAMS, so the
                // categories and attractions are bound.
                val mergeMode = fragment.filterViewModel.filter.value?.mergeMode ?: Filter.MergeMode.BY_FILTER_PARAMS
                if (mergeMode == Filter.MergeMode.BY_FILTER_PARAMS) {
                    // This changes the current filter object in place rather than assigning a new
                    // value, so it does not emit a new filter.
                    fragment.filterViewModel.filter.value?.categories = city.categories

                    fragment.binding.categoriesList.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        fragment.categoryAdapter.updateList(ExploreCityFragment.convertToMutableList(city.categories))
                        // A tap first clears the attraction list with empty paging data, then
                        // stores a filter copy whose slug list is built with the tapped item's
                        // selection flipped. Only the view model's currentFilter changes;
                        // filterViewModel.filter keeps its value.
                        fragment.categoryAdapter.onItemClickListener = { item: Category, categories: List<Category> ->
                            val filter = fragment.filterViewModel.filter.value
                            fragment.attractionAdapter.submitData(fragment.lifecycle, PagingData.empty())
                            fragment.viewModel.currentFilter = filter?.copy(
                                categoriesSlugList = filter.formatCategoriesSlug(
                                    item, categories, !item.selected
                                ),
                            )
                        }

                        // The adapter is attached after its list and click listener are set.
                        adapter = fragment.categoryAdapter
                        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                    }

                    fragment.binding.attractionsList.apply {
                        adapter = fragment.attractionAdapter.apply {
                            // Attractions are seeded from the city response as fixed paging data,
                            // and the whole adapter is wrapped with a load-state footer.
                            submitData(fragment.lifecycle, PagingData.from(city.attractions))
                        }.withLoadStateFooter(footer = CustomLoadStateAdapter())
                    }
                }

                fragment.binding.products.apply {
                    // withLoadStateFooter returns a combined adapter that holds productsAdapter,
                    // so productsAdapter itself still receives refresh calls.
                    adapter = fragment.productsAdapter.withLoadStateFooter(footer = CustomLoadStateAdapter())
                }

                // Invalidating the factory before refreshing makes the products adapter load from
                // a fresh paging source for this city.
                fragment.viewModel.pagingSourceFactory.invalidate()
                fragment.productsAdapter.refresh()
                // Only one collector runs at a time. It scrolls products to the top whenever the
                // source refresh state changes, and append or prepend changes are ignored because
                // of distinctUntilChangedBy. It stops when the view lifecycle ends.
                scrollJob?.cancel()
                scrollJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.productsAdapter.loadStateFlow.distinctUntilChangedBy { it.source.refresh }.collectLatest {
                        fragment.binding.products.scrollToPosition(0)
                    }
                }

                // The preview is cached on disk as source data, the height is limited to 320dp,
                // and a white 150dp rectangle is shown while it loads.
                Glide.with(fragment)
                    .load(city.preview).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(-1, fragment.activity?.let { (320 * it.resources.displayMetrics.density).toInt() } ?: 0)
                    .placeholder(ShapePlaceholder(ShapePlaceholder.create().apply {
                        this.size = fragment.activity?.let { (150 * it.resources.displayMetrics.density).toInt() } ?: 0
                        this.shape = RectShape()
                        this.color = fragment.requireContext().getColor(org.sample.kottie.R.color.white)
                        this.glow = ""
                        this.textColor = fragment.requireContext().getColor(org.sample.kottie.R.color.white)
                        this.borderColor = fragment.requireContext().getColor(org.sample.kottie.R.color.white)
                        this.cornerRadius = 0
                    }))
                    .into(fragment.binding.cityImage)

                // The same map serves twice: first for the city_view event, then it is cleared and
                // refilled for user properties.
                val params = hashMapOf<String, Any?>(
                    "slug" to city.slug,
                    "city_name" to city.name,
                )
                // The source entry is added only when the fragment arguments hold a "source"
                // string.
                fragment.arguments?.getString("source")?.let { params["source"] = it }
                fragment.logEvent("city_view", params)
                // Clearing prevents slug, city_name and source from being sent as user properties.
                params.clear()
                params["last_city_viewed_name"] = city.name
                params["last_city_viewed_id"] = city.id
                fragment.setUserProperties(params)
            }
            2 -> {
                val filter = value as Filter

                fragment.binding.filterView.icon.apply {
                    // The icon is highlighted when rating or either duration bound is set, or when
                    // any category is selected; otherwise it is transparent with a black tint.
                    if (filter.rating == null && filter.durationFrom == null && filter.durationTo == null) {
                        if (filter.categories?.firstOrNull { it.selected } == null) {
                            setBackgroundResource(org.sample.kottie.R.color.transparent)
                            setColorFilter(ContextCompat.getColor(fragment.requireContext(), org.sample.kottie.R.color.black))
                        } else {
                            setBackgroundResource(org.sample.kottie.R.drawable.shape_button_filter_with_data)
                            setColorFilter(ContextCompat.getColor(fragment.requireContext(), org.sample.kottie.R.color.white))
                        }
                    } else {
                        setBackgroundResource(org.sample.kottie.R.drawable.shape_button_filter_with_data)
                        setColorFilter(ContextCompat.getColor(fragment.requireContext(), org.sample.kottie.R.color.white))
                    }
                }

                (filter.priceFrom.takeIf { it != null && it != 0f } != null || filter.priceTo.takeIf { it != null && it != fragment.viewModel.maxPrice } != null).let {
                    // Checked when priceFrom is set and not 0, or priceTo is set and differs from
                    // maxPrice. For example, priceFrom 0 with priceTo equal to maxPrice leaves the
                    // chip unchecked. The chip text shows the currency with priceTo only.
                    fragment.binding.filterView.priceChip.isChecked = it
                    fragment.binding.filterView.priceChip.isCloseIconVisible = it
                    fragment.binding.filterView.priceChip.text =
                        if (it) {
                            val currency = fragment.filterViewModel.currencyProvider.getCurrencySymbol()
                            // The close listener is attached only while the chip is checked; it
                            // clears both price bounds and refreshes the products.
                            fragment.binding.filterView.priceChip.setOnCloseIconClickListener {
                                fragment.filterViewModel.filter.value = fragment.filterViewModel.filter.value?.copy(
                                    priceFrom = null,
                                    priceTo = null,
                                )
                                fragment.productsAdapter.refresh()
                            }
                            fragment.getString(org.sample.kottie.R.string.filter_price_chip, currency + filter.priceTo)
                        } else {
                            fragment.getString(org.sample.kottie.R.string.filter_price_chip_empty)
                        }
                }

                (filter.availableFrom != null || filter.availableTo != null).let { hasDate ->
                    val dateLabel = filter.dateLabel
                    // The chip is checked only when a date bound and a dateLabel are both present;
                    // a date without a label shows the plain select text.
                    fragment.binding.filterView.dateChip.isChecked = hasDate && dateLabel != null
                    fragment.binding.filterView.dateChip.isCloseIconVisible = hasDate && dateLabel != null
                    fragment.binding.filterView.dateChip.text =
                        if (hasDate && dateLabel != null) {
                            fragment.binding.filterView.dateChip.setOnCloseIconClickListener {
                                fragment.filterViewModel.filter.value = fragment.filterViewModel.filter.value?.copy(
                                    availableFrom = null,
                                    availableTo = null,
                                    dateLabel = null
                                )
                                fragment.productsAdapter.refresh()
                            }
                            dateLabel
                        } else {
                            fragment.getString(org.sample.kottie.R.string.filter_chip_select)
                        }
                }

                // The category list is refreshed only when the filter carries a non-empty list of
                // categories.
                if (!filter.categories.isNullOrEmpty()) {
                    fragment.categoryAdapter.updateList(ExploreCityFragment.convertToMutableList(filter.categories ?: emptyList()))
                }

                // Languages count as an extra filter parameter only when some are selected and the
                // two lists differ as sets. For example, all "en,de" with selected "de,en" adds
                // nothing, while selected "en" adds one.
                val languages = fragment.viewModel.languageProvider.getLanguages().splitCommaSeparated()
                val selectedLanguages = filter.lang.splitCommaSeparated()
                fragment.filterViewModel.filterParamsCount.value = filter.countFilterParams(
                    selectedLanguages.isNotEmpty() &&
                        (!languages.containsAll(selectedLanguages) || !selectedLanguages.containsAll(languages))
                )
                fragment.filterViewModel.filterCategoriesCount.value = filter.countFilterCategories()

                fragment.filterViewModel.dateLabel.value = filter.dateLabel
                // currentFilter is stored before any paging reset so the new source reads the new
                // filter.
                fragment.viewModel.currentFilter = filter
                // Paging reset and analytics happen only when a pagination value already exists.
                // Inside the apply block, reset, invalidate and refresh run before the same object
                // is assigned back.
                if (fragment.viewModel.pagination.value != null) {
                    fragment.viewModel.pagination.value = fragment.viewModel.pagination.value?.apply {
                        reset()
                        fragment.viewModel.pagingSourceFactory.invalidate()
                        fragment.productsAdapter.refresh()
                    }
                    fragment.attractionAdapter.refresh()
                    when (filter.mergeMode) {
                        Filter.MergeMode.BY_FILTER_PARAMS -> {
                            val currentFilter = fragment.filterViewModel.filter.value
                            // The duration label comes from the view model's current filter, not
                            // from the value passed in. Only exact minute pairs map to a label;
                            // for example 60 to 180 gives one to three hours, while 180 to 240
                            // falls to any.
                            val duration = currentFilter?.let {
                                when {
                                    it.durationFrom == null && it.durationTo == 60 ->
                                        fragment.getString(org.sample.kottie.R.string.filter_duration_up_to_hour)
                                    it.durationFrom == 60 && it.durationTo == 180 ->
                                        fragment.getString(org.sample.kottie.R.string.filter_duration_one_to_three_hours)
                                    it.durationFrom == 240 && it.durationTo == 1440 ->
                                        fragment.getString(org.sample.kottie.R.string.filter_duration_four_hours_to_day)
                                    it.durationFrom == 1440 && it.durationTo == null ->
                                        fragment.getString(org.sample.kottie.R.string.filter_duration_more_than_day)
                                    else -> fragment.getString(org.sample.kottie.R.string.filter_duration_any)
                                }
                            } ?: fragment.getString(org.sample.kottie.R.string.filter_duration_any)
                            // "Filters Count" calls countFilterParams with its default argument,
                            // so it can differ from the count stored above, which includes the
                            // language check.
                            fragment.trackEvent(
                                "Filters Applied",
                                hashMapOf<String, Any?>(
                                    "Duration" to duration,
                                    "Rating Min" to filter.rating,
                                    "Price Min" to filter.priceFrom,
                                    "Price Max" to filter.priceTo,
                                    "Discounts" to filter.discount,
                                    "Only With Audio" to filter.audio,
                                    "Skip-the-Line Included" to filter.skipTheLine,
                                    "Augmented Reality Included" to filter.ar,
                                    "Filters Count" to filter.countFilterParams(),
                                    "Products Count" to fragment.viewModel.pagination.value?.count,
                                    "Categories Selected" to filter.categoriesSlugList,
                                    "Subcategories Selected" to filter.subcategoriesSlugList,
                                    "Categories Count" to filter.countFilterCategories(),
                                )
                            )
                        }
                        Filter.MergeMode.BY_DATE -> {
                            // "Deep" is the day count until the available-from date, or null when
                            // there is no start date.
                            fragment.trackEvent(
                                "Date Selected",
                                hashMapOf<String, Any?>(
                                    "Deep" to filter.availableFromAsDate()?.let { daysUntil(it.time) },
                                    "Products Count" to fragment.viewModel.pagination.value?.count,
                                )
                            )
                        }
                        Filter.MergeMode.BY_QUICK_CATEGORY -> {
                            // The event name follows the quick category's selected flag.
                            // "Position" is -1 when that category is not in the filter's list and
                            // null when the list is null.
                            val eventName = if (fragment.quickCategory?.selected == true) "Quick Category Selected"
                            else "Quick Category Unselected"
                            fragment.trackEvent(
                                eventName,
                                hashMapOf<String, Any?>(
                                    "Category Name" to fragment.quickCategory?.title,
                                    "Category Slug" to fragment.quickCategory?.slug,
                                    "City Name" to fragment.viewModel.city.value?.name,
                                    "City Id" to fragment.viewModel.city.value?.id,
                                    "Position" to filter.categories?.indexOf(fragment.quickCategory),
                                    "Products Count" to fragment.viewModel.pagination.value?.count,
                                )
                            )
                        }
                        else -> { }
                    }
                }
            }
            else -> {
                // Any branch other than 0, 1 or 2 treats the value as a sort type; nothing changes
                // when there is no filter value yet.
                val sortType = value as String
                fragment.filterViewModel.filter.value = fragment.filterViewModel.filter.value?.copy(
                    sortType = sortType
                )
            }
        }
    }
}
