/*
 * Holds replay listeners for one hub and registers itself with that hub as soon as it is
 * constructed. Subscribed and pending listeners live in separate lists, and the request and looper
 * passed to subscribe are ignored.
 */
package replay

import android.os.Looper
import androidx.annotation.VisibleForTesting
import engine.Replayer
import engine.ReplayListener
import engine.ScreenshotHost
import java.util.concurrent.CopyOnWriteArrayList

internal class ReplayCallbacks(mapboxReplayer: ReplayHub) : Replayer {

    /**
     * CopyOnWriteArrayList lets iteration see a snapshot while listeners are added or removed.
     */
    @VisibleForTesting
    internal val callbacks: MutableList<ReplayListener> = CopyOnWriteArrayList()
    @VisibleForTesting
    internal val pendingCallbacks = mutableListOf<ReplayListener>()

    init {
        // Registration happens in init, so merely constructing an instance adds it to the hub's
        // set.
        mapboxReplayer.replayers.add(this)
    }

    override fun subscribe(request: ScreenshotHost, callback: ReplayListener, looper: Looper) {
        callbacks.add(callback)
    }

    override fun unsubscribe(callback: ReplayListener) {
        callbacks.remove(callback)
    }

    override fun addPending(callback: ReplayListener) {
        pendingCallbacks.add(callback)
    }
}
