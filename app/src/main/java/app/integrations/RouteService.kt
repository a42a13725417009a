package app.integrations

import android.app.Activity
import com.google.android.gms.common.GoogleApiAvailability

/**
 * The explore tab's Play services helper (HomeExploreFragment, once Play services answer): asks
 * Play services to get ready on the device (an update or enabling where needed), then calls back.
 */
class RouteService {
    fun request(activity: Activity, onDone: () -> Unit) {
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity).addOnCompleteListener { onDone() }
    }
}
