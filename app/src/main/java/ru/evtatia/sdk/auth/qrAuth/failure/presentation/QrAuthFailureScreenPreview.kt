/*
 * Lets the IDE preview the failure screen with no-op callbacks and an empty notice channel that
 * never emits.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview
@Composable
private fun QrAuthFailureScreenPreview() {
    // A null failure shows the canceled title with the refresh subtitle.
    QrAuthFailureScreen(
        notices = remember { Channel<Notice>() },
        state = QrAuthFailureUiState.Content(failure = null),
        onBack = {},
        onRetryScan = {}
    )
}
