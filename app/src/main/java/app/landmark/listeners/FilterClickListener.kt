/*
 * Handles taps on the landmark page's filter controls, with the click type fixed at construction
 * choosing the action. Types 0 and 1 clear the date or price bounds in the filter view model's
 * state, and LandmarkUiUpdater attaches them as chip close-icon listeners. Types 2, 3 and 4 open
 * the filter, date or price sheet, each seeded from the current filter state and the page's
 * pagination count. Any other type opens the language sheet, which writes its choice back through
 * a callback.
 */
package app.landmark.listeners

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.filter.RangeFilterDialogFragment
import app.ui.calendar.CalendarFilterSheet
import com.google.gson.Gson
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.presentation.common.data.Category
import com.nordator.app.presentation.common.data.SelectedContent
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.presentation.screens.landmark.LandmarkActivity
import filtersheet.FilterBottomSheet
import app.language.filter.LanguageFilterSheet

class FilterClickListener(
    private val activity: LandmarkActivity,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            // Only the date bounds are reset; all other filter fields are kept by copy. When the
            // filter has no value, null is posted. The intent's "filter" (a page made again reads it) is reset too.
            0 -> {
                // Dates
                activity.filterViewModel.filterState.value = (
                    activity.filterViewModel.filterState.value?.copy(
                        availableFrom = null,
                        availableTo = null
                    )
                ).also { activity.intent.putExtra("filter", it) }
            }
            // Clears only the price bounds. Unlike the date case, the intent's "filter" extra is
            // left as it was, and a null state stays null.
            1 -> {
                // Price
                activity.filterViewModel.filterState.value = (
                    activity.filterViewModel.filterState.value?.copy(
                        priceFrom = null,
                        priceTo = null
                    )
                )
            }
            2 -> {
                // Open Filters
                AnalyticsTracker.logEvent(activity, "Filters Clicked", null)
                // The tag lookup keeps a second tap from stacking another sheet: a new one is
                // built and shown only when no fragment with this tag exists.
                activity.supportFragmentManager.findFragmentByTag("FilterDialogFragment")
                    ?: run {
                        val filterData: Filter? = activity.filterViewModel.filterState.value
                        // The categories list is always passed empty, so the sheet gets "[]" as
                        // its JSON.
                        val listData: ArrayList<Category> = arrayListOf()
                        // The item count comes from the page's current pagination object and is
                        // null when pagination holds no value; the sheet receives it as
                        // "products_count".
                        val paginationResponse: PaginationResponse<*>? =
                            activity.viewModel.pagination.value as PaginationResponse<*>?
                        val itemsCount: Int? = paginationResponse?.count

                        val citySelected: SelectedContent? =
                            activity.viewModel.selectedContent.value as SelectedContent?
                        val cityId: Int? = citySelected?.id
                        // The filter sheet in the build (FilterDialogFragment's newer copy) takes them as arguments.
                        FilterBottomSheet().apply { arguments = bundleOf("filter" to Gson().toJson(filterData),
                            "categories" to Gson().toJson(listData), "products_count" to itemsCount) }.show(activity.supportFragmentManager, "FilterDialogFragment")
                    }
            }
            3 -> {
                // Dates open
                AnalyticsTracker.logEvent(activity, "Date Clicked", null)
                // Same single-instance guard as the filter sheet. The date bounds are passed as
                // the raw strings stored in the filter state, null when unset.
                activity.supportFragmentManager.findFragmentByTag("FilterByDateFragment") ?: run {
                    val paginationResponse = activity.viewModel.pagination.value as PaginationResponse<*>?
                    val itemsCount: Int? = paginationResponse?.count
                    val dateStart: String? = activity.filterViewModel.filterState.value?.availableFrom
                    val dateEnd: String? = activity.filterViewModel.filterState.value?.availableTo
                    val cityId: Int? = (activity.viewModel.selectedContent.value as SelectedContent?)?.id
                    // The date sheet in the build (m.n's FilterByDateFragment), by its arguments.
                    CalendarFilterSheet().apply { arguments = bundleOf("availableFrom" to dateStart, "availableTo" to dateEnd,
                        "count" to itemsCount, "categories" to Gson().toJson(arrayListOf<Category>())) }.show(activity.supportFragmentManager, "FilterByDateFragment")
                }
            }
            4 -> {
                // Price open
                activity.supportFragmentManager.findFragmentByTag("FilterByPriceFragment") ?: run {
                    // The upper price bound is passed before the lower one; keep this argument
                    // order when changing the call.
                    // The price sheet in the build, by its arguments; not from a city.
                    val page = activity
                    // The max price comes from the page view model and the current bounds from the
                    // filter state, while "from-city" is fixed to false for this page.
                    RangeFilterDialogFragment().apply { arguments = bundleOf("max" to page.viewModel.maxPrice,
                        "filter_max" to page.filterViewModel.filterState.value?.priceTo,
                        "filter_min" to page.filterViewModel.filterState.value?.priceFrom,
                        "count" to (page.viewModel.pagination.value as PaginationResponse<*>?)?.count,
                        "categories" to Gson().toJson(arrayListOf<Category>()),
                        "content" to (page.viewModel.selectedContent.value as SelectedContent?)?.id, "from-city" to false) }.show(activity.supportFragmentManager, "FilterByPriceFragment")
                }
            }
            else -> {
                val lang = activity.filterViewModel.filterState.value?.lang
                // Callback the sheet calls with the chosen language. It copies the language into
                // the filter state, leaving a null state null, and ends with Unit to give the
                // lambda a Unit result.
                val language = { language: String ->
                    activity.filterViewModel.filterState.value = (
                        activity.filterViewModel.filterState.value?.copy(
                            lang = language
                        )
                    )
                    Unit
                }
                val languageSheet = LanguageFilterSheet(
                    language,
                    {
                        // Second callback, run on dismissal, delegates to the activity.
                        activity.onLanguageFilterDismissed()
                    }
                )
                // The language read before building the sheet goes into its arguments as
                // "FILTER-LANGUAGE", and is null when the state or its lang is null.
                val replyBundle = Bundle()
                replyBundle.putString("FILTER-LANGUAGE", lang)
                languageSheet.arguments = replyBundle
                languageSheet.show(
                    activity.supportFragmentManager,
                    "LanguageFilterBottomSheetFragment"
                )
            }
        }
    }

}
