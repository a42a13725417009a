/*
 * Connects the VK ID view model to the screen. Effects go to the caller's showEffect, exceptions
 * become alert notices sent through a channel that VkIdScreen collects, and states are mapped to
 * UI state, starting from Progress.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
internal fun VkIdController(
    viewModel: RuntimeViewModel<VkId.State, VkId.Action, VkId.Effect>,
    showEffect: (effect: VkId.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered, so every recomposition reuses one channel. It has default rendezvous capacity,
    // so each send waits until the screen receives it.
    val noticeMessages = remember { Channel<Notice>() }

    viewModel.effects.observe { showEffect(it) }
    viewModel.exceptions.observe {
        // Every exception produces the same generic error text, and its details are not shown.
        noticeMessages.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    VkIdScreen(
        state = viewModel.states.observeAsUiState(
            initialUiState = VkIdUiState.Progress,
            mapper = VkId.State::mapToUiState
        ).value,
        notices = noticeMessages,
        onBack = onBack
    )
}
