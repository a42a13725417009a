/*
 * Draws a white checkmark that is stroked only up to the fraction held in the progress state, so
 * animating that state makes the mark look drawn in. On each call, the path is rebuilt and
 * measured from the current canvas size.
 */
package app.ui.components

import android.graphics.PathMeasure
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class CheckmarkDrawLambda(
    private val progress: State<Float>,
    private val density: Density
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val size = drawScope.size
        val path = Path().apply {
            // Points are fractions of the canvas. On a 16 dp canvas, the stroke goes from (3.2, 8)
            // down to (7.2, 12) and then up to (12.8, 4), in dp.
            moveTo(size.width * 0.2f, size.height * 0.5f)
            lineTo(size.width * 0.45f, size.height * 0.75f)
            lineTo(size.width * 0.8f, size.height * 0.25f)
        }
        val measure = PathMeasure(path.asAndroidPath(), false)
        val animatedPath = Path()
        val pathLength = measure.length
        // Only the part of the checkmark covered by the animation progress is drawn
        val animatedProgress = progress.value * pathLength
        // At progress 0 the segment has zero length, so nothing visible is drawn.
        measure.getSegment(0f, animatedProgress, animatedPath.asAndroidPath(), true)
        val strokeWidth = with(density) { 1.dp.toPx() }
        drawScope.drawPath(
            path = animatedPath,
            color = Color.White,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )
    }
}
