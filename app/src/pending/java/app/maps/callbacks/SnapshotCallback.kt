/*
 * Receives a bitmap from GoogleMap and stores it in the geoCache of the shared ServiceLocator. Its
 * event handler and release hook do nothing.
 */
package app.maps.callbacks

import android.graphics.Bitmap
import app.host.MapHost
import app.lifecycle.Releasable
import app.listeners.AdapterListener
import app.setup.ServiceLocator
import com.google.android.gms.maps.GoogleMap

internal class SnapshotCallback(val kind: Int) : AdapterListener<Event>, GoogleMap.SnapshotReadyCallback, Releasable {

    override fun onSnapshotReady(snapshot: Bitmap?) {
        // Creates the shared locator on first use before storing the snapshot.
        if (ServiceLocator.instance == null) {
            ServiceLocator.instance = ServiceLocator()
        }
        // Replaces any earlier snapshot, and a null bitmap sets the stored value to null.
        ServiceLocator.instance!!.geoCache.snapshot = snapshot
    }

    override fun invoke(p: Event) {
    }

    override fun release() {
    }

    constructor(host: MapHost) : this(9)
}
