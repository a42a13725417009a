/*
 * Shows the loading screen in the IDE preview in its progress and error states, each with its own
 * remembered notice channel and empty callbacks for the three handlers.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview
@Composable
private fun AuthLoadingScreenProgressPreview() {
    // remember keeps the same channel across recompositions, so the screen sees one stable notice
    // source.
    val channel: Channel<Notice> = remember { Channel() }
    AuthLoadingScreen(
        AuthLoadingUiState.Progress,
        channel,
        {},
        {},
        {}
    )
}


@Preview
@Composable
private fun AuthLoadingScreenErrorPreview() {
    val channel: Channel<Notice> = remember { Channel() }
    val uiState = AuthLoadingUiState.Error(failure = "dsds", isSocialAccountFailure = true)
    AuthLoadingScreen(
        uiState,
        channel,
        {},
        {},
        {}
    )
}
