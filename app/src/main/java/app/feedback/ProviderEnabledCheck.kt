/*
 * Reports whether a location source is available: Success(true) if the GPS or the network provider
 * is enabled, Success(false) if neither is, and Failure2 if the query throws.
 */
package app.feedback

import android.location.LocationManager
import outcome.Failure2
import outcome.Result2
import outcome.Success

class ProviderEnabledCheck(
    private val provider: LocationProvider,
) {
    suspend fun execute(): Result2<Boolean> =
        try {
            Success(
                provider.locationManager().isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    provider.locationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER),
            )
        } catch (e: Exception) {
            Failure2(e)
        }
}
