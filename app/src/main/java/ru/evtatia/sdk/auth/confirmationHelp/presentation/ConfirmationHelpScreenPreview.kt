/*
 * Shows the screen in Content state with stub inputs.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
private fun ConfirmationHelpScreenPreview() {
    // isActionVisible is true, so the help button is drawn too.
    val stateUi = ConfirmationHelpUiState.Content(
        title = "title",
        description = "description",
        isActionVisible = true
    )

    ConfirmationHelpScreen(
        state = stateUi,
        notices = remember { Channel<Notice>() },
        onHelpClick = {},
        onBack = {}
    )
}
