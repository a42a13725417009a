/*
 * Bridges LocationManager callbacks to a suspended coroutine. It resumes the continuation with a
 * usable location and unregisters itself from further updates.
 */
package app.feedback

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// Adapter cho callback location updates
internal class SingleLocationListener(
    private val provider: LocationProvider,
    private val continuation: CancellableContinuation<Location>,
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        provider.locationManager().removeUpdates(this)
        // A location whose latitude or longitude is exactly 0.0 is ignored and does not resume the
        // continuation.
        if (location.latitude != 0.0 && location.longitude != 0.0) {
            continuation.resume(location)
        }
    }

    override fun onStatusChanged(
        provider: String?,
        status: Int,
        extras: Bundle?,
    ) {
    }

    override fun onProviderEnabled(provider: String) {
        try {
            // When a provider turns on, its last known location is used if present with a nonzero
            // latitude; a SecurityException from this lookup is swallowed.
            val lastLocation = this.provider.locationManager().getLastKnownLocation(provider)
            if (lastLocation != null && lastLocation.latitude != 0.0) {
                this.provider.locationManager().removeUpdates(this)
                continuation.resume(lastLocation)
            }
        } catch (_: SecurityException) {
        }
    }

    override fun onProviderDisabled(provider: String) {
        // Disabling a provider stops updates without resuming the continuation.
        this.provider.locationManager().removeUpdates(this)
    }
}
