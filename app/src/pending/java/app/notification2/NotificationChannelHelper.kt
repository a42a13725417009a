/*
 * Calls S0_2.q, builds a channel with q4.b_2.b from the id and name, applies q4.b_2.p when v_2.a
 * is 27 or below, then registers the channel with the NotificationManager.
 */
package app.notification2

import android.app.NotificationManager
import app.device.probe.S0_2
import s2.v_2

internal object NotificationChannelHelper {
    fun createChannel(notificationManager: NotificationManager, channelId: String?, channelName: String?) {
        S0_2.q()
        q4.b_2.b(channelId, channelName).let { ch ->
            // only applied on API level 27 and below
            if (v_2.a <= 27) {
                q4.b_2.p(ch)
            }
            notificationManager.createNotificationChannel(ch)
        }
    }
}
