/*
 * Shows a circular spinner, tinted with the theme's tint colour and centred in all the space its
 * parent allows, or shows nothing.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
internal fun ProgressIndicator(show: Boolean) {
    // When show is false nothing is emitted, so callers can leave this in their layout and just
    // toggle the flag.
    if (show) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier,
                color = YooTheme.colors.theme.tint
            )
        }
    }
}
