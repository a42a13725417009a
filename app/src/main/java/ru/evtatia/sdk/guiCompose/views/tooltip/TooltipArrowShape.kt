/*
 * Draws a triangular tooltip arrow that fills the given bounds. TooltipDirection decides whether
 * the apex sits at the centre of the bottom edge or the top edge, with the base along the opposite
 * edge. Layout direction and density are not used, so the shape is not mirrored in right-to-left
 * layouts.
 */
package ru.evtatia.sdk.guiCompose.views.tooltip

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TooltipArrowShape(private val direction: TooltipDirection) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()

        when(direction) {
            TooltipDirection.Top -> {
                with(path) {
                    // With no moveTo, the path starts at (0,0), so the base runs along the top
                    // edge and the apex is at bottom-centre; for a 12x6 size the points are (0,0),
                    // (6,6), (12,0).
                    lineTo(size.width / 2, size.height)
                    lineTo(size.width, 0f)
                    lineTo(0f, 0f)
                }
            }

            TooltipDirection.Bottom -> {
                with(path) {
                    // This case mirrors Top vertically: the base runs along the bottom edge and
                    // the apex is at top-centre.
                    moveTo(0f, size.height)
                    lineTo(size.width / 2, 0f)
                    lineTo(size.width, size.height)
                    lineTo(0f, size.height)
                }
            }
        }
        return Outline.Generic(path)
    }
}
