/*
 * One Function0 type serves as the initializer for several lazy values, and kind picks what invoke
 * builds: 0 the owner's navigation LifecycleOwner, 1 a NavigationOwner, 2 a TripLifecycle,
 * anything else a NavigationSessionState.
 */
package navigation.lifecycle

import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import trip.TripLifecycle

class LazyFactory(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {
    // Each instance produces a different lazily created value, selected by kind
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 goes back through CarAppLifecycle, so it creates the shared owner if that has
            // not happened yet.
            0 -> CarAppLifecycle.getNavigationOwner().navigation.value as LifecycleOwner
            1 -> NavigationOwner()
            2 -> TripLifecycle()
            else -> NavigationSessionState()
        }
    }

    companion object {
        val lifecycleFactory = LazyFactory(0, 0)
        val ownerFactory = LazyFactory(0, 1)
        val navigationLifecycleFactory = LazyFactory(0, 2)
        val observerFactory = LazyFactory(0, 3)
    }
}
