/*
 * Wraps content in a Box that is shadowed, clipped to a shape, filled with a brush and outlined.
 * It is clickable only when a callback is given. SurfaceWithColor supplies defaults and turns a
 * solid colour into a brush before delegating to SurfaceContent.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CheckboxSurface {
    @Composable
    fun SurfaceContent(
        modifier: Modifier,
        onClick: (() -> Unit)?,
        enabled: Boolean,
        shape: Shape,
        background: Brush,
        border: BorderStroke,
        elevation: Dp,
        alignment: Alignment,
        content: @Composable BoxScope.() -> Unit
    ) {
        // The shadow comes before the clip and uses clip = false, so it draws outside the shape.
        // The background and border after it stay inside the clipped shape.
        val decorated = modifier
            .shadow(elevation, shape, clip = false)
            .clip(shape)
            .background(background)
            .border(border.width, border.brush, shape)
        // Only clickable when a click callback is supplied
        val clickModifier = if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier
        // The click modifier is added last, so its hit area and ripple stay within the clipped
        // bounds. When onClick is null, enabled has no effect.
        Box(
            modifier = decorated.then(clickModifier),
            contentAlignment = alignment,
            content = content
        )
    }

    /**
     * The defaults give a 0 dp transparent border, no elevation and centred content. onClick has
     * no default and must be passed, even if only as null.
     */
    @Composable
    fun SurfaceWithColor(
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)?,
        enabled: Boolean,
        shape: Shape,
        color: Color,
        border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
        elevation: Dp = 0.dp,
        alignment: Alignment = Alignment.Center,
        content: @Composable BoxScope.() -> Unit
    ) {
        SurfaceContent(modifier, onClick, enabled, shape, SolidColor(color), border, elevation, alignment, content)
    }
}
