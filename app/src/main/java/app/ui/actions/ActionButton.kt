/*
 * Draws a clickable white surface with rounded corners around a centred text label; the caller
 * sizes and places it through modifier.
 */
package app.ui.actions

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object ActionButton {

    /**
     * The Surface overload that takes onClick is experimental in Material, so it needs this
     * opt-in.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Content(
        onClick: () -> Unit,
        text: String,
        modifier: Modifier
    ) {
        Surface(
            onClick = onClick,
            modifier = modifier,
            shape = RoundedCornerShape(8),
            color = Color.White
        ) {
            LabelContent(text)
        }
    }
}
