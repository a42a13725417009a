package receivers

import android.content.Context
import broadcast.ProviderStateReceiver

/** A provider-change receiver with the context it is registered with, where the region step unregisters it. */
class ProviderStateRegistration(val context: Context, onChange: () -> Unit) {
    val receiver = ProviderStateReceiver(onChange)
}
