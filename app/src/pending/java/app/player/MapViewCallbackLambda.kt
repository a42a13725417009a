/*
 * Turns a callback value into a state event. With id 0 the value must be a MapView and becomes
 * MapViewAttached; with any other id it must be a String and becomes TextChanged. A value of the
 * wrong type, or null, throws at the cast.
 */
package app.player

import app.dropdown.DispatchingFunction
import app.generation.state.MapViewAttached
import app.generation.state.TextChanged
import com.mapbox.maps.MapView

class MapViewCallbackLambda(val callback: DispatchingFunction, val id: Int) : (Any?) -> Unit {
    override fun invoke(model: Any?) {
        when (id) {
            0 -> {
                val it = model as MapView
                callback.invoke(MapViewAttached(it))
            }
            else -> {
                val it = model as String
                callback.invoke(TextChanged(it))
            }
        }
    }
}
