/*
 * Two shared callbacks that do nothing but cast their argument to the type their kind expects.
 */
package app.player

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.mapbox.maps.MapView

// Stateless no-op lambdas shared as singletons.
private class NoOpLambda(
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // A mismatched argument throws ClassCastException.
            0 -> value as MapView
            else -> value as DrawScope
        }
    }

    companion object {
        val MapViewNoOp = NoOpLambda(0)
        val LinearProgressNoOp = NoOpLambda(1)
    }
}
