package app.navigation.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mapbox.navigation.trip.notification.internal.MapboxTripNotification

/**
 * A [BroadcastReceiver] which is fired when the end navigation button is clicked on the notification.
 */
internal class EndNavigationReceiver(
    private val notification: MapboxTripNotification
) : BroadcastReceiver() {

    /**
     * Any intent delivered here ends navigation through the notification; the intent's contents
     * are ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        notification.onEndNavigationBtnClick()
    }
}
