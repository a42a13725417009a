/*
 * Obtains one current location as Coordinates inside a Result2, after checking location
 * permissions and that at least one provider is on. The location itself comes from
 * RequestLocationUpdates with a 30-second limit. Each failed check, the timeout, and each caught
 * exception ends as a Failure2 instead of escaping.
 */
package app.feedback

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import geo.Coordinates
import kotlinx.coroutines.withTimeoutOrNull
import outcome.Failure2
import outcome.Result2
import outcome.Success

class CurrentLocationRequest(
    private val provider: LocationProvider,
) {
    suspend operator fun invoke(): Result2<Coordinates> =
        try {
            // Both fine and coarse permissions must be granted; if either one is missing, the
            // permission failure is returned.
            val hasPermission =
                ContextCompat.checkSelfPermission(provider.context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        provider.context,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                Failure2(SecurityException("Location permission not granted"))
            } else if (!provider.locationManager().isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !provider.locationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            ) {
                // Reached only when the GPS and network providers are both off; one enabled
                // provider is enough to continue.
                Failure2(IllegalStateException("Location services disabled"))
            } else {
                // withTimeoutOrNull gives null if no location arrives within 30,000 ms, and that
                // null becomes the timeout failure below.
                val location =
                    withTimeoutOrNull(30_000) {
                        RequestLocationUpdates(provider).invoke()
                    }
                if (location != null) {
                    Success(
                        Coordinates(
                            location.latitude,
                            location.longitude,
                        ),
                    )
                } else {
                    Failure2(Exception("Failed to get location within timeout"))
                }
            }
        } catch (e: SecurityException) {
            Failure2(e)
        } catch (e: Exception) {
            Failure2(e)
        }
}
