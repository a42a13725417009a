/*
 * Adds a shimmer background, clipped to the given shape, to any modifier. composed keeps state for
 * each element: the size starts at IntSize.Zero, and onSizeChanged stores the measured size. That
 * write causes a recomposition, so shimmerBrush is rebuilt for the real size.
 */
package ru.evtatia.sdk.guiCompose.views.shimmer

import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

public fun Modifier.shimmerBackground(shape: Shape = RectangleShape): Modifier {
    return composed {
        var size by remember {
            mutableStateOf(IntSize.Zero)
        }
        val brush = shimmerBrush(size)
        this
            .onSizeChanged {
                size = it
            }
            .background(brush = brush, shape = shape)
    }
}
