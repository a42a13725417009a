/*
 * Reacts to four kinds of events on the landmark page, with the case type fixed at construction
 * telling how the untyped argument is cast: paging load states, a new filter, the loaded
 * attraction, or a language string. Load states toggle which content views are shown. A filter
 * updates the filter icon, the price and date chips and the counters, then resets pagination and
 * refreshes the products adapter. The attraction response binds the page, starts detail loading,
 * places a map marker and sends analytics. An argument of the wrong type for the case fails at the
 * cast.
 */
package app.landmark.listeners

import analytics.AnalyticsTracker
import android.text.Html
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.nordator.app.R
import com.nordator.app.network.data.store.response.AttractionFullResponse
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.presentation.screens.landmark.LandmarkActivity
import com.nordator.app.presentation.store.CustomLoadStateAdapter
import io.branch.referral.util.BRANCH_STANDARD_EVENT as EventType
import io.branch.referral.util.BranchEvent as AnalyticsEvent
import kotlinx.coroutines.launch
import org.json.JSONException
import app.event.coroutines.setupMap
import app.event.coroutines.splitCommaSeparated
import app.event.coroutines.setVisible

class LandmarkUiUpdater(
    private val activity: LandmarkActivity,
    private val caseType: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseType) {
            0 -> {
                // Only a finished refresh changes views; errors and loading leave them as they
                // are.
                val loadState = p1 as CombinedLoadStates
                when (loadState.refresh) {
                    is LoadState.Error -> {
                    }
                    LoadState.Loading -> {
                    }
                    is LoadState.NotLoading -> {
                        activity.run {
                            // With at least one item, the rating label and photos list show and
                            // the content container hides; with zero items it is the other way
                            // round.
                            val loader: Boolean = productsAdapter.itemCount > 0
                            setVisible(binding.ratingLabel, loader)
                            setVisible(binding.photosList, loader)
                            setVisible(binding.contentContainer, !loader)
                        }
                    }
                }
            }
            1 -> {
                val filter = p1 as Filter
                (activity).run {
                    viewModel.filter = filter

                    // Only rating, the duration bounds and a selected category light the filter
                    // icon; price, dates and language are shown on their own chips or counters.
                    val hasAnyValues = filter.rating != null ||
                        filter.durationFrom != null ||
                        filter.durationTo != null ||
                        filter.categories?.firstOrNull { it.selected } != null
                    if (hasAnyValues) {
                        // Filter on
                        binding.viewModelHolder.filterIcon.run {
                            setBackgroundResource(R.drawable.fullfilter_background_fill)
                            setColorFilter(ContextCompat.getColor(activity, R.color.White))
                        }
                    } else {
                        // Filter off
                        binding.viewModelHolder.filterIcon.run {
                            setBackgroundResource(R.color.filter_background_header_white)
                            setColorFilter(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.Black
                                )
                            )
                        }
                    }
                    // Activity Filter Price Label
                    val priceFromModified =
                        filter.priceFrom != null && filter.priceFrom != 0f
                    // A price bound counts as set when the lower one is neither null nor 0, or the
                    // upper one is neither null nor the view model's max price. For example, with
                    // a max of 500, bounds of 0 and 500 leave the chip unchecked, while an upper
                    // bound of 300 checks it.
                    val priceToModified =
                        filter.priceTo != null && filter.priceTo != viewModel.maxPrice
                    val isPriceChipChecked = priceFromModified || priceToModified
                    binding.viewModelHolder.priceChip.setChecked(isPriceChipChecked)
                    binding.viewModelHolder.priceChip.setCloseIconVisible(isPriceChipChecked)
                    binding.viewModelHolder.priceChip.text =
                        if (isPriceChipChecked) {
                            val fromPriceSymbol = filterViewModel.config.getCurrencySign()
                            // The close icon listener (type 1, which clears both price bounds) is
                            // set only when the chip is checked. The label shows the currency sign
                            // joined to the upper bound alone.
                            binding.viewModelHolder.priceChip.setOnCloseIconClickListener(
                                FilterClickListener(
                                    this,
                                    1
                                )
                            )
                            getString(R.string.price_from_price_to, fromPriceSymbol + filter.priceTo)
                        } else {
                            getString(R.string.price)
                        }
                    val filterDateExists = filter.availableFrom != null || filter.availableTo != null
                    val filterDateLabel: String? = filter.getDateLabel()
                    // The date chip needs both a stored date and a non-null label from
                    // getDateLabel; its close icon (type 0) clears both dates.
                    val isDateChipChecked = filterDateExists && filterDateLabel != null
                    binding.viewModelHolder.dateChip.setChecked(isDateChipChecked)
                    binding.viewModelHolder.dateChip.setCloseIconVisible(isDateChipChecked)
                    binding.viewModelHolder.dateChip.text =
                        if (isDateChipChecked) {
                            binding.viewModelHolder.dateChip.setOnCloseIconClickListener(
                                FilterClickListener(
                                    this,
                                    0
                                )
                            )
                            filterDateLabel
                        } else {
                            getString(R.string.dates)
                        }

                    filter.categories.isNullOrEmpty()
                    val defaultLanguages = viewModel.localeSource.defaultFilterValue().splitCommaSeparated()
                    // The language adds to the filter count only when the two lists differ as
                    // sets. With defaults [en, de], a filter of [de, en] is not counted and [en]
                    // is, while an empty filter list never is.
                    val filterLanguages = filter.lang.splitCommaSeparated()
                    // The language counts as a filter only when it differs from the default languages
                    val categoriesFiltersCount = filter.countFilterParams(
                        !(filterLanguages.isEmpty() ||
                            defaultLanguages.containsAll(filterLanguages) &&
                            filterLanguages.containsAll(defaultLanguages))
                    )
                    filterViewModel.filterParamsCount.value = categoriesFiltersCount
                    filterViewModel.categoriesCount.value = filter.countFilterCategories()

                    filterViewModel.dateLabel.value = filter.getDateLabel()
                    viewModel.filter = filter
                    // When a pagination object exists, it is reset, the paging source is
                    // invalidated and the adapter is refreshed, so the list reloads under the new
                    // filter; the same object is then assigned back to the pagination value. With
                    // no pagination yet, nothing reloads.
                    if (viewModel.pagination.value != null) {
                        val paginationResponse = viewModel.pagination.value
                        viewModel.pagination.value = (
                            paginationResponse?.apply {
                                reset()
                                viewModel.pagingSource.invalidate()
                                productsAdapter.refresh()
                            }
                        )
                    }
                }
            }
            2 -> {
                val response = p1 as AttractionFullResponse
                activity.run {
                    binding.landmark = response
                    binding.description.text =
                        Html.fromHtml(response.description, Html.FROM_HTML_MODE_LEGACY)
                    setSupportActionBar(binding.toolbar)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)

                    binding.photosList.apply {
                        // The photos list shows productsAdapter's items with a load-state footer
                        // below them.
                        adapter = productsAdapter.withLoadStateFooter(CustomLoadStateAdapter())
                        layoutManager = LinearLayoutManager(context)
                    }
                    // Detail loading runs in the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed and does not block this callback.
                    lifecycleScope.launch {
                        loadLandmarkDetails()
                    }

                    Glide.with(this)
                        .load(response.cover)
                        .into(
                            binding.heroImage
                        )

                    if (response.locationGeo != null) {
                        binding.mapView.let { mapView ->
                            setupMap(mapView)
                            val pointAnnotationManager: PointAnnotationManager =
                                mapView.annotations.createPointAnnotationManager()

                            // The first coordinate is used as longitude and the second as
                            // latitude.
                            val point: Point = Point.fromLngLat(
                                response.locationGeo.first(),
                                response.locationGeo.second()
                            )
                            val mapboxMap = binding.mapView.getMapboxMap()
                            // AttractionMarkerLoader adds the marker after the style loads, while
                            // the camera flight to the point at zoom 15 starts right away.
                            mapboxMap.loadStyleUri(
                                "mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41",
                                AttractionMarkerLoader(
                                    activity,
                                    pointAnnotationManager,
                                    point
                                )
                            )
                            val cameraPosition: CameraOptions =
                                CameraOptions.Builder().center(point).zoom(15.0).build()
                            mapboxMap.flyTo(cameraPosition)
                        }
                    }

                    AnalyticsEvent(EventType.VIEW_ITEMS).run {
                        // When a session user exists, the user id is truncated to an integer and
                        // stored as a string. A JSONException from adding it is printed, and the
                        // event is still logged.
                        val userId: Number? = getSessionViewModel().user?.id
                        if (userId != null) {
                            try {
                                addCustomDataProperty("user_id", userId.toInt().toString())
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        logEvent(activity)
                    }

                    val params: HashMap<String, Any?> =
                        hashMapOf(
                            "slug" to response.slug,
                            "attraction_name" to response.name,
                            "country_name" to response.country?.name,
                            "city_name" to response.city?.name
                        )

                    // The "source" extra is added to the params only when the intent has extras
                    // and a non-null string under that key.
                    this@run.intent.extras?.let { bundle ->
                        val source: String? = bundle.getString("source")
                        source?.also { s ->
                            params["source"] = s
                        }
                    }

                    AnalyticsTracker.trackEvent(activity, "attraction_view", params)

                    // The same map is cleared and reused, so the user traits carry only the last
                    // viewed attraction's name and id, not the view event's fields.
                    params.clear()
                    params["last_attraction_viewed_name"] = response.name
                    params["last_attraction_viewed_id"] = response.id
                    AnalyticsTracker.setUserTraits(
                        activity,
                        params
                    )
                }
            }
            else -> {
                // Any case type other than 0, 1 and 2 treats the argument as a language and copies
                // it into the filter state; a null state stays null.
                val lang = p1 as String
                activity.run {
                    filterViewModel.filterState.value = filterViewModel.filterState.value?.copy(lang = lang)
                }
            }
        }
        return Unit
    }
}

// The chip filter include's views under the names this page gives them (iconView, firstChip, secondChip).
private val app.databinding.ChipFilterBinding.filterIcon get() = iconView
private val app.databinding.ChipFilterBinding.dateChip get() = firstChip
private val app.databinding.ChipFilterBinding.priceChip get() = secondChip
