/*
 * Renders the success screen for the preview with an empty remembered channel, no config and an
 * empty back action.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
private fun QrAuthSuccessScreenPreview() {
    QrAuthSuccessScreen(notices = remember { Channel<Notice>() }, config = null, onBack = {})
}
