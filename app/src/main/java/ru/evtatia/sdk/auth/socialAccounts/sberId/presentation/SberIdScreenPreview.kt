/*
 * Shows the screen in the Waiting state for the IDE preview, with no-op callbacks.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
@Preview
private fun SberIdScreenPreview() {
    // An empty, remembered channel that nothing sends to, so no notice appears.
    val channel = remember { Channel<Notice>() }
    SberIdScreen(
        state = SberIdUiState.Waiting,
        notices = channel,
        onBack = {},
        onRetry = {},
    )
}
