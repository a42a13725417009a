/*
 * Draws an animated square checkbox. A progress value that animates from 0 to 1 over 300 ms
 * controls both the fill colour and how much of the checkmark CheckmarkDrawLambda strokes onto a
 * 16 dp canvas. A tap only reports !checked through onCheckedChange. The caller owns the checked
 * state and must pass the new value back before the box changes.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.nordator.app.R

object Checkbox {
    /**
     * This is the outer edge of the box. The 16 dp canvas is centred inside it, which leaves 2 dp
     * on each side.
     */
    val BoxSize = 20.dp
    val CornerRadius = 2.dp

    @Composable
    fun Checkbox(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        activeColor: Color = colorResource(R.color.checkbox_active),
        borderColor: Color = colorResource(R.color.neutral_300)
    ) {
        val density = LocalDensity.current
        // Animates to 1 when checked and back to 0 when unchecked. tween(300, 0) means 300 ms with
        // no start delay.
        val progress = animateFloatAsState(
            targetValue = if (checked) 1f else 0f,
            animationSpec = tween(300, 0),
            label = "checkbox_progress"
        )

        // The fill stays visible while the checkmark animation is still running
        val checkColor = if (progress.value > 0f) {
            activeColor
        } else {
            Color.Transparent
        }

        // The border colour switches as soon as checked changes, while the fill follows the
        // animation. Setting indication to null removes the press ripple.
        Box(
            modifier = modifier
                .size(BoxSize)
                .clip(RoundedCornerShape(CornerRadius))
                .background(checkColor)
                .border(1.dp, if (checked) activeColor else borderColor, RoundedCornerShape(CornerRadius))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onCheckedChange(!checked) },
            contentAlignment = Alignment.Center
        ) {
            // Keyed on the State object and density, so the same draw lambda is reused across
            // recompositions. It reads progress.value at draw time, so each animation frame
            // redraws the canvas without rebuilding the lambda.
            val drawCheckmark = remember(progress, density) { CheckmarkDrawLambda(progress, density) }
            Canvas(
                modifier = Modifier.size(16.dp),
                onDraw = drawCheckmark
            )
        }
    }
}
