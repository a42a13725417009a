/*
 * Adds lines from the path's current point to the top-right corner of size, down to
 * Float.MAX_VALUE, then left to x zero, leaving the path unclosed.
 */
package app.event.coroutines

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

object ConstrainedLineDrawer : (Path, Size, LayoutDirection) -> Unit {

    override fun invoke(drawScope: Path, size: Size, layoutDirection: LayoutDirection) {
        with(drawScope) {
            drawScope.lineTo(size.width, 0f)
            drawScope.lineTo(size.width, Float.MAX_VALUE)
            drawScope.lineTo(0f, Float.MAX_VALUE)
        }
    }
}
