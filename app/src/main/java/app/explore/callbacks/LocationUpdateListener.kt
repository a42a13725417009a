/*
 * Passes location fixes from the fragment's location manager into its refreshEvents, and
 * unregisters itself once a fix arrives with a non-zero latitude or a provider is turned off.
 */
package app.explore.callbacks

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment

class LocationUpdateListener(val fragment: HomeExploreFragment) : LocationListener {
    override fun onLocationChanged(location: Location) {
        fragment.refreshEvents.value = location
        // Updates stop after the first location with a non-zero latitude.
        if (location.latitude != 0.0) {
            fragment.manager.removeUpdates(this)
        }
    }

    override fun onProviderDisabled(provider: String) {
        // removeUpdates drops this listener from every provider it was registered with, not only
        // the disabled one.
        fragment.manager.removeUpdates(this)
    }

    override fun onProviderEnabled(provider: String) {
        // getLastKnownLocation can return null, and a null is posted to refreshEvents as it is.
        fragment.refreshEvents.value = fragment.manager.getLastKnownLocation(provider)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }
}
