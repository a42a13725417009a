package app.navigation.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mapbox.navigation.trip.notification.internal.MapboxTripNotification

/**
 * A [BroadcastReceiver] which is fired when the trip notification is dismissed.
 */
internal class DismissNotificationReceiver(
    private val notification: MapboxTripNotification
) : BroadcastReceiver() {

    /**
     * Forwards every broadcast to the notification regardless of the intent's action or extras, so
     * registration must filter which intents arrive.
     */
    override fun onReceive(context: Context, intent: Intent) {
        notification.onNotificationDismissed()
    }
}
