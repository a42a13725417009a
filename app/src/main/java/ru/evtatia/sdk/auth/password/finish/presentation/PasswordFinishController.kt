/*
 * Connects a view model to the password-finish screen. View-model effects go to the caller's
 * showEffect, and every exception becomes one generic alert notice. States are mapped to a UI
 * state shown by the screen, and the action button sends the Login action.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
fun PasswordFinishController(
    viewModel: RuntimeViewModel<PasswordFinish.State, PasswordFinish.Action, PasswordFinish.Effect>,
    processType: ProcessType,
    onBack: () -> Unit,
    showEffect: (PasswordFinish.Effect) -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the exception observer and the screen share one channel across recompositions;
    // as a rendezvous channel, each send waits until the screen receives it.
    val notice = remember { Channel<Notice>() }

    viewModel.effects.observe { showEffect(it) }
    // The exception itself is ignored; every failure shows the same default error text.
    viewModel.exceptions.observe {
        notice.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    // Login is the initial UI state until the view model emits its first state.
    val uiState: PasswordFinishUiState by viewModel.states.observeAsUiState(PasswordFinishUiState.Login) { it.mapToUiState() }

    PasswordFinishScreen(
        state = uiState,
        notices = notice,
        onBack = onBack,
        onActionClick = { viewModel.handleAction(PasswordFinish.Action.Login) }
    )
    // Reports the screen to analytics once, when it enters composition
    LaunchedEffect(null) { viewModel.handleAction(PasswordFinish.Action.SendAnalyticsForScreen(processType)) }
}
