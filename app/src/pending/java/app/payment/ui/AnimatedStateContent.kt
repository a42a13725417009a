/*
 * Draws the content for each payment marker inside an animated container. Processing shows a 48 dp
 * loading indicator, and confirmation shows a 48 dp icon. Null, idle and any other marker draw
 * nothing. The confirmation branch also runs the marker's request after a delay.
 */
package app.payment.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.components.LoadingIndicator
import app.payment2.ConfirmationHolder
import app.payment2.IdleMarker
import app.payment2.PaymentMarker
import app.payment2.ProcessingMarker

private val AnimatedStateContent: @Composable AnimatedContentScope.(PaymentMarker?) -> Unit = { marker ->
    when (marker) {
        is ProcessingMarker ->
            LoadingIndicator(
                modifier = Modifier.size(48.dp),
                color = MaterialTheme.colors.f(),
                strokeWidth = dimensionResource(2131166695),
            )

        is ConfirmationHolder -> {
            // The effect is keyed on the marker, so a new ConfirmationHolder restarts it. If the
            // icon leaves composition before the 1500 ms are up, the delay is cancelled and the
            // request never runs.
            LaunchedEffect(marker) { DelayedCallback(marker) }
            Icon(
                painter = painterResource(2131233232),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colors.f(),
            )
        }
        // Null and idle markers leave the container empty, and so do subtypes not listed here.
        null, is IdleMarker -> Unit
        else -> Unit
    }
}
