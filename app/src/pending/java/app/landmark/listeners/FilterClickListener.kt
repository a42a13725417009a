package app.landmark.listeners

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import com.lormero.sdk.core.m
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.presentation.common.data.Category
import com.nordator.app.presentation.common.data.SelectedContent
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.presentation.screens.landmark.LandmarkActivity
import filterdialog.FilterDialogFragment
import app.language.filter.LanguageFilterSheet

class FilterClickListener(
    private val activity: LandmarkActivity,
    private val clickType: Int
) : View.OnClickListener {
    /**
     * The click type picks the action: 0 and 1 clear the date or price range, 2 to 4 open the
     * filter, date or price dialogs, and any other value opens the language sheet.
     */
    override fun onClick(v: View) {
        when (clickType) {
            // Only the date bounds are reset; all other filter fields are kept by copy. When the
            // filter has no value, null is posted.
            0 -> {
                // Dates
                activity.filterViewModel.filter.k(
                    activity.filterViewModel.filter.value?.copy(
                        availableFrom = null,
                        availableTo = null
                    )
                )
            }
            1 -> {
                // Price
                activity.filterViewModel.filter.k(
                    activity.filterViewModel.filter.value?.copy(
                        priceFrom = null,
                        priceTo = null
                    )
                )
            }
            2 -> {
                // Open Filters
                AnalyticsTracker.logEvent(activity, "Filters Clicked", null)
                // The tag lookup stops a second dialog from opening on repeated taps while one is
                // already shown. The same tag must be used in show below.
                activity.supportFragmentManager.findFragmentByTag("FilterDialogFragment")
                    ?: run {
                        val filterData: Filter? = activity.filterViewModel.filter.value
                        // The category list is passed empty on purpose in this flow, so the dialog
                        // gets no categories from here.
                        val listData: ArrayList<Category> = arrayListOf()
                        // The item count and city id may be null when pagination or the selected
                        // content is not loaded yet; the dialog receives the nulls as they are.
                        val paginationResponse: PaginationResponse? =
                            activity.viewModel.pagination.value as PaginationResponse?
                        val itemsCount: Int? = paginationResponse?.count

                        val citySelected: SelectedContent? =
                            activity.viewModel.selectedContent.value as SelectedContent?
                        val cityId: Int? = citySelected?.id
                        FilterDialogFragment.newInstance(
                            filterData,
                            listData,
                            itemsCount,
                            cityId,
                            false
                        ).show(activity.supportFragmentManager, "FilterDialogFragment")
                    }
            }
            3 -> {
                // Dates open
                AnalyticsTracker.logEvent(activity, "Date Clicked", null)
                // This is the same guard against duplicates, keyed by the date fragment's tag.
                activity.supportFragmentManager.findFragmentByTag("FilterByDateFragment") ?: run {
                    val paginationResponse = activity.viewModel.pagination.value as PaginationResponse?
                    val itemsCount: Int? = paginationResponse?.count
                    val dateStart: String? = activity.filterViewModel.filter.value?.availableFrom
                    val dateEnd: String? = activity.filterViewModel.filter.value?.availableTo
                    val cityId: Int? = (activity.viewModel.selectedContent.value as SelectedContent?)?.id
                    m.n(
                        dateStart,
                        dateEnd,
                        itemsCount,
                        arrayListOf(),
                        cityId,
                        false
                    ).show(activity.supportFragmentManager, "FilterByDateFragment")
                }
            }
            4 -> {
                // Price open
                activity.supportFragmentManager.findFragmentByTag("FilterByPriceFragment") ?: run {
                    // The upper price bound is passed before the lower one; keep this argument
                    // order when changing the call.
                    android.support.v4.media.session.b_2.H(
                        activity.viewModel.maxPrice,
                        activity.filterViewModel.filter.value?.priceTo,
                        activity.filterViewModel.filter.value?.priceFrom,
                        (activity.viewModel.pagination.value as PaginationResponse?)?.count,
                        arrayListOf(),
                        (activity.viewModel.selectedContent.value as SelectedContent?)?.id,
                        false
                    ).show(activity.supportFragmentManager, "FilterByPriceFragment")
                }
            }
            else -> {
                // The current language is read before the sheet opens and handed to it through the
                // arguments bundle under "FILTER-LANGUAGE".
                val lang = activity.filterViewModel.filter.value?.lang
                // The callback writes the picked language into the filter and leaves every other
                // field unchanged.
                val language = { language: String ->
                    activity.filterViewModel.filter.k(
                        activity.filterViewModel.filter.value?.copy(
                            lang = language
                        )
                    )
                    Unit
                }
                val languageSheet = LanguageFilterSheet(
                    language,
                    {
                        activity.onLanguageFilterDismissed()
                    }
                )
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
