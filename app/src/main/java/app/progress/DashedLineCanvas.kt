/*
 * Draws a dashed horizontal line along the top edge of the draw area, and can be passed wherever a
 * DrawScope lambda is expected.
 */
package app.progress

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DashedLineCanvas(
    val dashesOn: Dp,
    val dashesOff: Dp,
    val strokeWidth: Dp,
    color: Color
) :
    (DrawScope) -> Unit {
    private val color = color
    override fun invoke(scope: DrawScope) {
        // Dp lengths are converted with the scope's density on each call, and phase 0 makes the
        // pattern start with a dash.
        val pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(with(scope) { dashesOn.toPx() }, with(scope) { dashesOff.toPx() }),
            0f
        )
        // The line runs from x=0 to the full width at y=0.
        scope.drawLine(
            start = Offset.Zero,
            end = Offset(scope.size.width, 0f),
            strokeWidth = with(scope) { strokeWidth.toPx() },
            pathEffect = pathEffect,
            color = color
        )
    }
}
