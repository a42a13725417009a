/*
 * Previews the screen in the Waiting state with no-op callbacks and a remembered channel that
 * nothing sends to, so no notice appears.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
private fun EsiaScreenPreview() {
    val channel = remember { Channel<Notice>() }
    EsiaScreen(
        EsiaUiState.Waiting,
        channel,
        {},
        {}
    )
}
