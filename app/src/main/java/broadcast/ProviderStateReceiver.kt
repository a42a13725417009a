package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Calls back when the location providers change (the region step registers it). */
class ProviderStateReceiver(private val onChange: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = onChange()
}
