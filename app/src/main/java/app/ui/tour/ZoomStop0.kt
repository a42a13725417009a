/*
 * Emits the lower interpolation stop as two literals, so at zoom 0 the output is 0.6.
 */
package app.ui.tour

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal class ZoomStop0 : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(0.0)
        builder.literal(0.6)
    }

    companion object {
        /**
         * One shared instance, because the builder holds no state.
         */
        val instance = ZoomStop0()
    }
}
