package app.feedback

import android.content.Context
import android.location.LocationManager

/**
 * Gives the location use cases the context their permission checks run against and the system's
 * location service.
 */
class LocationProvider(val context: Context) {
    fun locationManager(): LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
}
