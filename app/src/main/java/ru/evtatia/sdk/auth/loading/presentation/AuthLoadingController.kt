/*
 * Connects a RuntimeViewModel to AuthLoadingScreen. Effects are passed to showEffect, and any
 * exception becomes an alert notice sent through a remembered channel. States are mapped to
 * AuthLoadingUiState, starting from Progress, and the screen's finish and reload callbacks become
 * Finish or Load actions.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
fun AuthLoadingController(
    viewModel: RuntimeViewModel<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>,
    resourceMapper: ResourceMapper,
    forceLoad: Boolean,
    showEffect: (AuthLoading.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so the same channel survives recomposition and stays linked to the screen's
    // observer.
    val noticeFlow = remember { Channel<Notice>() }

    viewModel.effects observe { effect ->
        showEffect(effect)
    }

    viewModel.exceptions observe {
        // The exception itself is ignored, so every failure shows the same generic auth error
        // text.
        noticeFlow.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    val uiState by viewModel.states.observeAsUiState(
        initialUiState = AuthLoadingUiState.Progress,
        mapper = { state -> state.mapToUiState(resourceMapper) }
    )

    AuthLoadingScreen(
        state = uiState,
        notices = noticeFlow,
        onFinish = { viewModel.handleAction(AuthLoading.Action.Finish) },
        onReload = { viewModel.handleAction(AuthLoading.Action.Load(forceLoad)) },
        onBack = onBack,
    )
}
