/*
 * Holds shared navigation state: an enabled flag, a lazily built session state, a trip lifecycle
 * and a lazy navigation value. disable switches the session off by unsubscribing its observer from
 * the trip lifecycle. If the session was active, it also notifies each listener, destroys and
 * clears the global navigation controller, and clears the pending owner.
 */
package navigation.lifecycle

import controller.NavigationController
import files.FileUtils
import logging.Logger
import app.city.ui2.ProviderLambda
import trip.TripLifecycle

class NavigationOwner {

    var enabled = false

    val sessionState = lazy(LazyFactory.observerFactory) as Lazy<NavigationSessionState>

    private val navigationLifecycle = lazy(LazyFactory.navigationLifecycleFactory) as Lazy<TripLifecycle>

    val navigation = lazy(ProviderLambda(this, 8))

    fun disable() {
        enabled = false

        getNavigationLifecycle().lifecycle.removeObserver(
            sessionState.value.observer
        )

        val sessionState = sessionState.value
        // When the session is inactive, only the flag reset and observer removal happen; the
        // listener loop and cleanup are skipped.
        if (sessionState.active) {
            sessionState.active = false

            val listeners = sessionState.observers

            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()

                val navigationListener = element as NavigationListener

                // pendingOwner must be non-null whenever listeners exist, or the !! throws partway
                // through the loop.
                val controller = sessionState.pendingOwner!!

                val activity = controller as NavigationController

                navigationListener.onNavigationSessionEnded(activity)
            }

            val navigationController = FileUtils.navigationController
            if (navigationController != null) {
                navigationController.onDestroy()
            }

            FileUtils.navigationController = null
            sessionState.pendingOwner = null

            Logger.log(
                "disabled ${listeners.size} observers",
                "MapboxNavigationOwner"
            )
        }
    }

    fun getNavigationLifecycle(): TripLifecycle {
        return navigationLifecycle.value
    }
}
