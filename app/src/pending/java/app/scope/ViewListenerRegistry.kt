/*
 * Keeps one concurrent map whose keys are read two ways: hasListener and removeCollectedViews
 * treat them as WeakReferences to views, while lookup treats them as TypeDescriptors mapping to
 * inner maps. The two view methods lock the registry, so they never interleave.
 */
package app.scope

import di.ResourceKey
import descriptors.TypeDescriptor
import keys.InstanceKey
import android.view.View
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class ViewListenerRegistry {

    val listeners: ConcurrentHashMap<Any, Any>

    constructor(mode: Int) {
        listeners = when (mode) {
            2 -> ConcurrentHashMap()
            else -> ConcurrentHashMap(16)
        }
    }

    constructor(_koin: ResourceKey) {
        listeners = ConcurrentHashMap()
    }

    fun hasListener(view: View): Boolean {
        synchronized(this) {
            // Identity comparison matches only the exact view object; a key that is not a
            // WeakReference throws ClassCastException.
            return listeners.keys.find { (it as WeakReference<*>).get() === view } != null
        }
    }

    /**
     * Returns the value stored for [key] in the map kept under [descriptor].
     */
    fun lookup(descriptor: TypeDescriptor<*>, key: InstanceKey?): Any? {
        // Gives null when no map is stored under the descriptor.
        return (listeners[descriptor] as Map<*, *>?)?.get(key)
    }

    fun removeCollectedViews() {
        synchronized(this) {
            val iterator = listeners.keys.iterator()
            while (iterator.hasNext()) {
                val it = iterator.next()
                if ((it as WeakReference<*>).get() == null) {
                    // Removing through the key-set iterator deletes the whole entry from the map.
                    iterator.remove()
                }
            }
        }
    }

}
