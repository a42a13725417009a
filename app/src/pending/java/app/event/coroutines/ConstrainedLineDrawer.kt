package app.event.coroutines

import u0.k_2
import k1.t_2
import v0.X_2
import v0.l

/**
 * Draws a path from the top-right corner down to the bottom edge, using Float.MAX_VALUE as an
 * unbounded height.
 */
object ConstrainedLineDrawer : (X_2, k_2, t_2) -> Unit {

    override fun invoke(drawScope: X_2, size: k_2, layoutDirection: t_2) {
        with(drawScope) {
            (drawScope as l).e(size.width, 0f)
            drawScope.e(size.width, Float.MAX_VALUE)
            drawScope.e(0f, Float.MAX_VALUE)
        }
    }
}
