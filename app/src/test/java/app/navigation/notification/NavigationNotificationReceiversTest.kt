package app.navigation.notification

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.mapbox.navigation.trip.notification.internal.MapboxTripNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// NordaTorApplication is not in the build yet; the receivers need no Application of their own.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class NavigationNotificationReceiversTest {

    /** The trip notification's end button and its dismissal each reach the notification once. */
    @Test
    fun endAndDismissBroadcastsReachTheTripNotification() {
        val context = RuntimeEnvironment.getApplication()
        val notification = MapboxTripNotification()
        var ended = 0
        var dismissed = 0
        notification.addOnEndNavigationListener { ended++ }
        notification.addOnDismissedListener { dismissed++ }
        context.registerReceiver(EndNavigationReceiver(notification), IntentFilter("end_navigation"), Context.RECEIVER_NOT_EXPORTED)
        context.registerReceiver(DismissNotificationReceiver(notification), IntentFilter("dismiss_notification"), Context.RECEIVER_NOT_EXPORTED)

        context.sendBroadcast(Intent("end_navigation"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to 0, ended to dismissed)

        context.sendBroadcast(Intent("dismiss_notification"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to 1, ended to dismissed)
    }
}
