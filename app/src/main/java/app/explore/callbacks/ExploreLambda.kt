/*
 * Handles explore-screen events in one of six ways, chosen by an integer kind fixed at
 * construction. Each way casts the incoming value to the type it expects. Kind 0 checks whether
 * GPS is on and either prompts for location settings or marks GPS as enabled. Kind 1 starts
 * location updates once permission and GPS are confirmed. Kinds 2 and 3 stop the pull-to-refresh
 * and then show an error code or repaint cities, attractions and products. Kind 4 switches between
 * nearby and top cities with their saved scroll positions, and any other kind applies a new
 * product filter.
 */
package app.explore.callbacks

import analytics.AnalyticsTracker
import android.app.AlertDialog
import android.app.Dialog
import arrays.ArrayUtils
import android.content.Intent
import android.provider.Settings
import com.nordator.app.R
import com.nordator.app.network.data.store.response.OverviewResponse
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.paging.PagingData
import app.event.coroutines.showFragmentErrorDialog

// Shared callback for the explore screen; kind selects the reaction.
class ExploreLambda(val fragment: HomeExploreFragment, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * A value of the wrong type for the kind throws at its cast. So does a null where the cast is
     * to a non-null type, such as a Filter or null passed with kind 0.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                if (enabled) {
                    // The ObjectRef holds the dialog so the negative button's listener, which is
                    // built before create() returns, can dismiss that same instance.
                    val dialogRef = Ref.ObjectRef<AlertDialog?>()
                    // "Ок" opens the location settings and asks the tab to read the GPS again when it resumes.
                    dialogRef.element = AlertDialog.Builder(fragment.requireContext())
                        .setCancelable(false)
                        .setMessage(fragment.getString(R.string.location_service))
                        .setPositiveButton("Ок") { _, _ -> fragment.gpsCheckPending = true; fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                        .setNegativeButton(fragment.getString(R.string.cancel), { _, _ -> dialogRef.element?.dismiss() })
                        .create()
                    // The dialog is built on every true value but shown only when the "gps"
                    // provider is off. Otherwise it is dismissed unshown and gpsEnabled becomes
                    // true, which kind 1 needs.
                    if (!fragment.manager.isProviderEnabled("gps")) {
                        dialogRef.element!!.show()
                    } else {
                        val dialog: Dialog? = dialogRef.element
                        dialog?.dismiss()
                        fragment.gpsEnabled.value = true
                    }
                }
            }
            1 -> {
                val enabled = value as Boolean
                // All four checks must pass. A false value, missing permission, or a gpsEnabled or
                // locationPermissionGranted value that is still null or false skips the request.
                if (enabled && fragment.hasLocationPermission() && fragment.gpsEnabled.value == true && fragment.locationPermissionGranted.value == true) {
                    fragment.viewModel.loadingState.value = true
                    // Only providers that are currently enabled are kept; for example, with GPS
                    // off but network on, the list becomes just "network".
                    val providers = ArrayUtils.asList(arrayOf("gps", "network"))
                    val list = ArrayList<Any?>()
                    for (entry in providers) {
                        val provider = entry as String
                        if (fragment.manager.isProviderEnabled(provider)) {
                            list.add(entry)
                        }
                    }
                    for (provider in list as ArrayList<String>) {
                        // Requests updates at most every 5 ms and every 5 metres, sent to the
                        // fragment's locationListener; with both providers enabled, that one
                        // listener receives fixes from each.
                        fragment.manager.requestLocationUpdates(provider, 5L, 5.0f, fragment.locationListener)
                    }
                }
            }
            2 -> {
                val number = value as Int?
                val binding = fragment.binding
                // The refresh indicator is cleared before the null check, so it stops even when no
                // error code arrives.
                binding.refreshLayout.isRefreshing = false
                if (number != null) {
                    fragment.showFragmentErrorDialog(number)
                }
            }
            3 -> {
                val response = value as OverviewResponse?
                val binding = fragment.binding
                binding.refreshLayout.isRefreshing = false
                // The cities come from the view model's cached overview, not from the response
                // argument; a null showNearby counts as false and shows top cities.
                if (fragment.viewModel.showNearby.value == true) {
                    val overview = fragment.viewModel.overview.value as OverviewResponse?
                    if (overview != null) {
                        val nearbyCities = overview.nearbyCities
                        if (nearbyCities != null) {
                            fragment.showCities(nearbyCities)
                        }
                    }
                    AnalyticsTracker.trackEvent(fragment, "see_nearby_cities", null)
                } else {
                    val overview = fragment.viewModel.overview.value as OverviewResponse?
                    if (overview != null) {
                        val topCities = overview.topCities
                        if (topCities != null) {
                            fragment.showCities(topCities)
                        }
                    }
                }
                // Attractions come from the response argument itself, and PagingData.from wraps
                // that fixed list so the paging adapter can take it.
                if (response != null) {
                    val topAttractions = response.topAttractions
                    if (topAttractions != null) {
                        val adapter = fragment.attractionAdapter
                        val lifecycle = fragment.lifecycle
                        adapter.submitData(lifecycle, PagingData.from(topAttractions))
                    }
                }
                val productsAdapter = fragment.productsAdapter
                // Product pages are reloaded, and then the placeList scroll position saved in the
                // view model is restored if there is one.
                productsAdapter.refresh()
                val savedState = fragment.viewModel.productsScrollState
                if (savedState != null) {
                    val lm = fragment.binding.placeList.layoutManager
                    if (lm != null) {
                        lm.onRestoreInstanceState(savedState)
                    }
                }
            }
            4 -> {
                // This repeats kind 3's choice of city list, but the emitted Boolean decides it
                // instead of the view model's showNearby.
                val showNearby = value as Boolean
                if (showNearby) {
                    val response = fragment.viewModel.overview.value as OverviewResponse?
                    if (response != null) {
                        val nearbyCities = response.nearbyCities
                        if (nearbyCities != null) {
                            fragment.showCities(nearbyCities)
                        }
                    }
                    AnalyticsTracker.trackEvent(fragment, "see_nearby_cities", null)
                } else {
                    val response = fragment.viewModel.overview.value as OverviewResponse?
                    if (response != null) {
                        val topCities = response.topCities
                        if (topCities != null) {
                            fragment.showCities(topCities)
                        }
                    }
                }
                // Restore the scroll position saved for the selected city list, or start at the top.
                if (showNearby) {
                    val state = fragment.viewModel.nearbyScrollState
                    if (state != null) {
                        val lm = fragment.binding.sectionList.layoutManager
                        if (lm != null) {
                            lm.onRestoreInstanceState(state)
                        }
                    } else {
                        fragment.binding.sectionList.scrollToPosition(0)
                    }
                } else {
                    val state = fragment.viewModel.topScrollState
                    if (state != null) {
                        val lm = fragment.binding.sectionList.layoutManager
                        if (lm != null) {
                            lm.onRestoreInstanceState(state)
                        }
                    } else {
                        fragment.binding.sectionList.scrollToPosition(0)
                    }
                }
            }
            else -> {
                // The filter is stored on the view model before refresh() is called, so the
                // refresh is issued with the new filter already in place.
                val filter = value as Filter
                fragment.viewModel.filter = filter
                val adapter = fragment.productsAdapter
                adapter.refresh()
            }
        }
    }
}
