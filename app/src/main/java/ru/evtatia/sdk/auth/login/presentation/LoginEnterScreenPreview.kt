/*
 * Renders LoginEnterScreen in light and dark previews with a filled, idle Content state and no-op
 * callbacks.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.PreviewLightDark
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
@PreviewLightDark
private fun LoginEnterScreenPreview() {
    LoginEnterScreen(
        state = LoginEnterUiState.Content(isProgress = false, login = "79000000000"),
        notices = remember { Channel<Notice>() },
        onBack = {},
        onLoginChanged = {},
        onActionClick = {},
    )
}
