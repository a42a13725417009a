package app.map2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** MapFragment's receiver of location provider changes, with the context it is registered on. */
class ProviderChangeReceiver(val context: Context, onChange: () -> Unit) {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = onChange()
    }
}
