/*
 * Singleton that connects host lifecycles to one shared trip lifecycle and installs a session
 * controller. attach adds the trip lifecycle's observer to a given owner. detach removes that
 * observer and then replays pause, stop and destroy, so the observer still ends torn down. enable
 * acts only when the trip lifecycle reports no started and no resumed count. It then disables any
 * enabled owner, stores a new page selector as the controller and subscribes the session observer.
 */
package navigation.lifecycle

import androidx.fragment.app.D_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import logging.Logger
import screen.ScreenContext
import trip.TripLifecycle

object CarAppLifecycle {

    /**
     * Built on the first getNavigationOwner call; every method here goes through it, so all of
     * them share one NavigationOwner.
     */
    private val ownerLazy = lazy(LazyFactory.ownerFactory) as Lazy<NavigationOwner>

    init {
        // The returned Lazy is discarded without reading its value, so its factory never runs
        // here.
        lazy(LazyFactory.lifecycleFactory)
    }

    fun attach(lifecycleOwner: LifecycleOwner) {
        val navigationOwner = getNavigationOwner()

        val tripLifecycle = navigationOwner.getNavigationLifecycle()
        Logger.log("attach", "CarAppLifecycleOwner")

        lifecycleOwner
            .lifecycle
            .addObserver(tripLifecycle.observer)
    }

    fun detach(owner: D_2) {
        val navigationOwner: NavigationOwner = getNavigationOwner()

        val tripLifecycle = navigationOwner.getNavigationLifecycle()
        Logger.log("detach", "CarAppLifecycleOwner")

        val lifecycle: Lifecycle = owner.lifecycle
        val observer = tripLifecycle.observer

        lifecycle.removeObserver(observer)

        // Deliver the teardown callbacks the removed observer would otherwise miss
        val currentState = owner.lifecycle.currentState
        // Each check runs independently, so an owner in STARTED skips onPause but still receives
        // onStop and onDestroy.
        if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            observer.onPause(owner)
        }

        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            observer.onStop(owner)
        }

        if (currentState.isAtLeast(Lifecycle.State.CREATED)) {
            observer.onDestroy(owner)
        }
    }

    fun getNavigationOwner(): NavigationOwner {
        return ownerLazy.value
    }

    fun enable(screenContext: ScreenContext) {
        val navigationOwner: NavigationOwner = getNavigationOwner()

        val controller = CarPageSelector(screenContext)

        val tripLifecycle: TripLifecycle = navigationOwner.getNavigationLifecycle()
        val startedCount: Int = tripLifecycle.startedCount
        val resumedCount: Int = tripLifecycle.resumedCount

        if (startedCount <= 0) {
            if (resumedCount <= 0) {
                // Disabling first removes the previous session observer from the trip lifecycle,
                // so the same observer is not left subscribed twice.
                if (navigationOwner.enabled) {
                    navigationOwner.disable()
                }

                val sessionState = navigationOwner.sessionState.value
                sessionState.controller = controller

                val lifecycle: Lifecycle = navigationOwner.getNavigationLifecycle().lifecycle
                lifecycle.addObserver(sessionState.observer)

                navigationOwner.enabled = true
            }
        }
    }
}
