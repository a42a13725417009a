package app.feedback

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.billing.Failure2
import app.billing.Success
import geo.Coordinates
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// NordaTorApplication is not in the build yet; the location request needs no Application of its own.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class CurrentLocationRequestTest {

    /** The device's position is asked for once: without permission it fails, with it the first fix comes back. */
    @Test
    fun currentLocationNeedsPermissionThenGivesTheFirstFix() {
        val app = RuntimeEnvironment.getApplication()
        val provider = LocationProvider(app)
        val manager = provider.locationManager()
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        assertTrue(runBlocking { CurrentLocationRequest(provider).invoke() } is Failure2)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val result = runBlocking {
            val request = async { CurrentLocationRequest(provider).invoke() }
            yield()
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 59.437
                longitude = 24.745
            })
            shadowOf(Looper.getMainLooper()).idle()
            request.await()
        }
        assertEquals(Coordinates(59.437, 24.745), (result as Success).value)
    }
}
