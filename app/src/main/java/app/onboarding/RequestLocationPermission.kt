/*
 * Decides how to get the device location. It loads the location when both view model checks pass,
 * and opens the system location settings when the GPS check fails. Otherwise it asks for location
 * permissions if they are not yet granted.
 */
package app.onboarding

import android.content.Intent
import app.event.coroutines.checkPermission
import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment

suspend fun requestLocationPermission(fragment: SearchOnboardingScreenFragment) {
    val searchViewModel = fragment.searchViewModel

    if (searchViewModel.isNetworkEnabled() && searchViewModel.isGpsEnabled()) {
        fragment.loadLocation()
    } else if (!searchViewModel.isGpsEnabled()) {
        fragment.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
    } else if (!searchViewModel.isNetworkEnabled()) {
        // Both permissions are requested together if either check returns nonzero. If both checks
        // return zero, nothing happens.
        if (fragment.checkPermission("android.permission.ACCESS_FINE_LOCATION") != 0 ||
            fragment.checkPermission("android.permission.ACCESS_COARSE_LOCATION") != 0
        ) {
            fragment.activityLauncher?.launch(
                arrayOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            )
        }
    }
}
