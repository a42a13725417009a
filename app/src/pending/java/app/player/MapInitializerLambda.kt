/*
 * Sends fixed state events through callback. Id 0 sends Reset alone, and any other id sends three
 * events in order: RegionScreenStart, FlowContinued, then OpenSuccessScreen(false).
 */
package app.player

import app.dropdown.DispatchingFunction
import app.generation.state.FlowContinued
import app.generation.state.OpenSuccessScreen
import app.generation.state.RegionScreenStart
import app.generation.state.Reset

class MapInitializerLambda(val callback: DispatchingFunction, val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> callback.invoke(Reset)
            else -> {
                callback.invoke(RegionScreenStart)
                callback.invoke(FlowContinued)
                callback.invoke(OpenSuccessScreen(false))
            }
        }
    }
}
