/*
 * Emits the upper interpolation stop as two literals, so at zoom 20 the output is 1.0.
 */
package app.ui.tour

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal class ZoomStop20 : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(20.0)
        builder.literal(1.0)
    }

    companion object {
        /**
         * One shared instance, reused by ZoomInterpolation.
         */
        val instance = ZoomStop20()
    }
}
