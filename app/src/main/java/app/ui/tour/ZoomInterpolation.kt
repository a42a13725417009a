/*
 * Configures a linear interpolation over map zoom with two stops, (0, 0.6) and (20, 1.0); at zoom
 * 10 the output is 0.8.
 */
package app.ui.tour

import com.mapbox.maps.extension.style.expressions.generated.Expression.InterpolatorBuilder

internal class ZoomInterpolation : (InterpolatorBuilder) -> Unit {
    override fun invoke(builder: InterpolatorBuilder) {
        builder.linear()
        builder.zoom()
        builder.stop(ZoomStop0.instance)
        builder.stop(ZoomStop20.instance)
    }

    companion object {
        val instance = ZoomInterpolation()
    }
}
