/*
 * Reports whether both fine and coarse location permissions are granted. The result is
 * Success(true) only when both are granted, and Success(false) when at least one is missing. An
 * exception thrown by the check is returned as Failure2.
 */
package app.feedback

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import outcome.Failure2
import outcome.Result2
import outcome.Success

class PermissionCheck(
    private val provider: LocationProvider,
) {
    suspend fun execute(): Result2<Boolean> =
        try {
            Success(
                ContextCompat.checkSelfPermission(provider.context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        provider.context,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED,
            )
        } catch (e: Exception) {
            Failure2(e)
        }
}
