/*
 * Suspends until a location arrives, registering one listener built around the continuation with
 * both the GPS and network providers. On cancellation the listener is unregistered; a
 * SecurityException resumes with null.
 */
package app.feedback

import android.location.Location
import android.location.LocationManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RequestLocationUpdates(
  private val locationSource: LocationProvider,
) {
  suspend operator fun invoke(): Location? = suspendCancellableCoroutine { continuation ->
    val listener = SingleLocationListener(locationSource, continuation)

    try {
      // The arguments ask for updates at least 5 ms apart and after at least 5 metres of movement,
      // for each provider.
      locationSource.locationManager().requestLocationUpdates(
        LocationManager.GPS_PROVIDER,
        5L,
        5.0f,
        listener
      )
      locationSource.locationManager().requestLocationUpdates(
        LocationManager.NETWORK_PROVIDER,
        5L,
        5.0f,
        listener
      )

      continuation.invokeOnCancellation {
        locationSource.locationManager().removeUpdates(listener)
      }
    } catch (e: SecurityException) {
      // Without location permission the call completes with no location.
      continuation.resume(null)
    }
  }
}
