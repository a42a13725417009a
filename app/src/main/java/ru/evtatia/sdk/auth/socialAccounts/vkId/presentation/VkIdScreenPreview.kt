/*
 * Composes VkIdScreen in Progress with an empty remembered channel and a no-op back action, so no
 * notice appears.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import kotlinx.coroutines.channels.Channel

@Composable
private fun VkIdScreenPreview() {
    VkIdScreen(
        state = VkIdUiState.Progress,
        notices = remember { Channel() },
        onBack = {}
    )
}
