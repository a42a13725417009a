/*
 * Draws a full-width band whose height comes from sizeState, filled with a 90% opaque surface
 * colour, with the PaymentMarker from contentState centred inside. Both inputs arrive as State
 * objects, so each change to them recomposes the band with the new height or marker.
 */
package app.payment.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import app.payment2.PaymentMarker

@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent(
    sizeState: State<Dp>,
    contentState: State<PaymentMarker>
) {
    Box(
        modifier = Modifier
            .height(sizeState.value)
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface.copy(alpha = 0.9f), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        PaymentMarkerView(contentState.value)
    }
}
