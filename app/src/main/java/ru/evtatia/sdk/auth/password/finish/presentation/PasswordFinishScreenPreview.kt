/*
 * Previews the screen inside YooTheme, once for each UI state, with empty callbacks. Each preview
 * passes a remembered Channel that nothing ever sends to, so no notice appears.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
@Preview
private fun PasswordFinishScreenContentPreview() {
    // remember keeps the same channel across preview recompositions, so the screen keeps observing
    // the same channel.
    val channel = remember { Channel<Notice>() }
    YooTheme {
        PasswordFinishScreen(
            state = PasswordFinishUiState.Content,
            notices = channel,
            onBack = {},
            onActionClick = {},
        )
    }
}

@Composable
@Preview
private fun PasswordFinishScreenLoginPreview() {
    val channel = remember { Channel<Notice>() }
    YooTheme {
        PasswordFinishScreen(
            state = PasswordFinishUiState.Login,
            notices = channel,
            onBack = {},
            onActionClick = {},
        )
    }
}
