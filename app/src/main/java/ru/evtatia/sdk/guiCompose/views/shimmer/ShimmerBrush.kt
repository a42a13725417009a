/*
 * Builds an animated diagonal linear-gradient brush that sweeps a light band across an area of the
 * given size. An infinite transition moves gradientProgress from 0 to 1 every 1250 ms and then
 * restarts. The gradient's start point slides along x, while its direction stays fixed at 20
 * degrees.
 */
package ru.evtatia.sdk.guiCompose.views.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.IntSize
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

private const val SHIMMER_LINE_WIDTH = 400
private const val ANGLE = 20.0
private const val SPEED_MULTIPLIER = 4
private const val ANIMATION_DURATION = 1250

/**
 * dx and dy make a gradient vector of length SHIMMER_LINE_WIDTH at ANGLE, about 375.9 by 136.8 px.
 */
private val dx = SHIMMER_LINE_WIDTH * cos(Math.toRadians(ANGLE)).toFloat()

private val dy = SHIMMER_LINE_WIDTH * sin(Math.toRadians(ANGLE)).toFloat()

@Composable
fun shimmerBrush(size: IntSize): Brush {
    val colors = listOf(
        YooTheme.colors.background.actionRipple,
        Color.White.copy(alpha = 0.2f),
        YooTheme.colors.background.actionRipple
    )
    val transition = rememberInfiniteTransition()
    val gradientProgress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = ANIMATION_DURATION,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart
        )
    )
    val width = size.width
    val height = size.height
    // The travel distance is the slant across the height plus four widths, so the band is
    // off-screen for part of each cycle; for a 100x50 size it is about 0.364*50 + 400 = 418.2.
    val drawHeight = tan(Math.toRadians(ANGLE)).toFloat() * height + width * SPEED_MULTIPLIER
    // Start x runs from -400 at progress 0 to drawHeight at progress 1, so the band enters from
    // the left; with a drawHeight of 418.2, it is 9.1 at progress 0.5.
    val offsetX =
        drawHeight * gradientProgress - (1 - gradientProgress) * SHIMMER_LINE_WIDTH
    val dstOffsetX = offsetX + dx
    val offsetY = 0f
    return Brush.linearGradient(
        colors = colors,
        start = Offset(offsetX, offsetY),
        end = Offset(
            x = dstOffsetX,
            y = offsetY + dy
        ),
        tileMode = TileMode.Clamp
    )
}
