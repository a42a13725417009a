/*
 * Handles clicks on the city screen's controls, with action choosing the behaviour. Actions 0 to 3
 * open filter dialogs or a sheet on the fragment's child fragment manager, seeding each with
 * values read from filterViewModel and cityViewModel at click time. Action 4 finishes the host
 * activity and sets finishEvent. Action 5 and any other value clear the date or price range in
 * filterLiveData.
 */
package app.city.ui

import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import analytics.AnalyticsTracker
import app.language.filter.LanguageFilterSheet
import com.lormero.sdk.core.m
import com.nordator.app.presentation.screens.city.ExploreCityFragment
import filters.ButtonLabel

class ExploreCityClickListener(
    private val fragment: ExploreCityFragment,
    private val action: Int
) : View.OnClickListener {

    // action selects which control of the city screen this listener serves
    override fun onClick(v: View) {
        // Values 0 to 5 are handled explicitly; every other value, negative included, falls to the
        // price-clearing branch, so a new control needs its own case here.
        when (action) {
            0 -> {
                // The event is logged on every click, even when a dialog with the tag is already
                // showing and nothing else happens.
                AnalyticsTracker.trackEvent(fragment, "Filters Clicked", null)
                // The tag lookup keeps a second copy of the dialog from opening, for example on a
                // fast double tap, while one is already attached.
                if (fragment.childFragmentManager.findFragmentByTag("FilterDialogFragment") == null) {
                    val filter = fragment.filterViewModel.filterLiveData.getValue()
                    val tags = fragment.cityViewModel.selectedTags
                    val response =
                        fragment.cityViewModel.paginationLiveData.getValue()
                    // A LiveData may not hold a value yet; count and id then go to the dialog as
                    // null instead of throwing.
                    val count = if (response == null) null else response.count
                    val content =
                        fragment.cityViewModel.selectedContentLiveData
                            .getValue()
                    val id = if (content == null) null else content.id
                    ButtonLabel.newInstance(filter, tags, count, id, true)
                        .show(fragment.childFragmentManager, "FilterDialogFragment")
                }
            }

            1 -> {
                AnalyticsTracker.trackEvent(fragment, "Date Clicked", null)
                if (fragment.childFragmentManager.findFragmentByTag("FilterByDateFragment") == null) {
                    val response2 =
                        fragment.cityViewModel.paginationLiveData.getValue()
                    val count2 =
                        if (response2 == null) null else response2.count
                    val filter2 = fragment.filterViewModel.filterLiveData
                        .getValue()
                    val availableFrom =
                        if (filter2 == null) null else filter2.availableFrom
                    val filter3 = fragment.filterViewModel.filterLiveData
                        .getValue()
                    val availableTo =
                        if (filter3 == null) null else filter3.availableTo
                    val tags2 = fragment.cityViewModel.selectedTags
                    val content2 =
                        fragment.cityViewModel.selectedContentLiveData
                            .getValue()
                    val id2 = if (content2 == null) null else content2.id
                    // The result of m.n is shown under the tag checked above, which lets the next
                    // click find it.
                    m.n(
                        availableFrom,
                        availableTo,
                        count2,
                        tags2,
                        id2,
                        true
                    ).show(fragment.childFragmentManager, "FilterByDateFragment")
                }
            }

            // Unlike actions 0 and 1, no analytics event is sent for this control.
            2 -> if (fragment.childFragmentManager.findFragmentByTag("FilterByPriceFragment") == null) {
                // selectedPrice comes from cityViewModel while priceTo and priceFrom come from the
                // filter; the argument order to b_2.H is to before from.
                val selectedPrice = fragment.cityViewModel.selectedPrice
                val filter4 = fragment.filterViewModel.filterLiveData.getValue()
                val to = if (filter4 == null) null else filter4.priceTo
                val filter5 = fragment.filterViewModel.filterLiveData.getValue()
                val from = if (filter5 == null) null else filter5.priceFrom
                val response3 =
                    fragment.cityViewModel.paginationLiveData.getValue()
                val count3 = if (response3 == null) null else response3.count
                val tags3 = fragment.cityViewModel.selectedTags
                val content3 =
                    fragment.cityViewModel.selectedContentLiveData.getValue()
                val id3 = if (content3 == null) null else content3.id
                b_2.H(
                    selectedPrice,
                    to,
                    from,
                    count3,
                    tags3,
                    id3,
                    true
                ).show(fragment.childFragmentManager, "FilterByPriceFragment")
            }

            3 -> {
                val filter6 = fragment.filterViewModel.filterLiveData.getValue()
                val language = if (filter6 == null) null else filter6.lang
                val function = ExploreCityFunction(fragment, 0)
                val callback = ExploreCityCallback(fragment, 3)
                val languageFilterBottomSheetFragment =
                    LanguageFilterSheet(callback, function)
                val bundle = Bundle()
                // The current language, or null when no filter exists, reaches the sheet through
                // its arguments under the key FILTER-LANGUAGE rather than a constructor parameter.
                bundle.putString("FILTER-LANGUAGE", language)
                languageFilterBottomSheetFragment.setArguments(bundle)
                languageFilterBottomSheetFragment.show(
                    fragment.childFragmentManager,
                    "LanguageFilterBottomSheetFragment"
                )
            }

            4 -> {
                // activity is null if the fragment is no longer attached; finishEvent is set on
                // either path, after finish is requested.
                val activity = fragment.activity
                if (activity != null) {
                    activity.finish()
                }
                fragment.cityViewModel.finishEvent.setValue(true)
            }

            5 -> {
                // clears the date range of the filter
                val filterLiveData = fragment.filterViewModel.filterLiveData
                val filter7 = fragment.filterViewModel.filterLiveData.getValue()
                // When the filter is null, null is written back, which still notifies observers;
                // otherwise copy keeps every field except the two dates.
                filterLiveData.setValue(
                    if (filter7 == null) null else filter7.copy(
                        availableFrom = null,
                        availableTo = null
                    )
                )
            }

            else -> {
                // clears the price range of the filter
                val filterLiveData2 = fragment.filterViewModel.filterLiveData
                val filter8 = fragment.filterViewModel.filterLiveData.getValue()
                // Same rule as the date case: a null filter stays null, and only priceFrom and
                // priceTo are reset.
                filterLiveData2.setValue(
                    if (filter8 == null) null else filter8.copy(
                        priceFrom = null,
                        priceTo = null
                    )
                )
            }
        }
    }
}
