/*
 * Connects the failure view model to its Compose screen. Effects go to the caller's showEffect.
 * Exceptions become an alert that is sent through a channel the screen reads. States are mapped to
 * UI state using the given failure. A retry tap on the screen sends RetryScan back to the view
 * model.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
public fun QrAuthFailureController(
    viewModel: RuntimeViewModel<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>,
    failure: Failure?,
    onBack: () -> Unit,
    showEffect: (QrAuthFailureContract.Effect) -> Unit,
) {
    val context = LocalContext.current

    // remember keeps one channel across recompositions, so the exception observer and the screen
    // share it.
    val notice = remember { Channel<Notice>() }

    viewModel.effects.observe { effect ->
        showEffect(effect)
    }

    viewModel.exceptions.observe {
        // The alert shows a fixed string resource, so the exception's own details are not
        // displayed.
        notice.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    // Content(failure) is shown until the first state arrives. Every later state is mapped with
    // the same failure.
    val uiState = viewModel.states.observeAsUiState(
        QrAuthFailureUiState.Content(failure),
        { it.mapToUiState(failure) },
    )

    QrAuthFailureScreen(
        uiState.value,
        notice,
        onBack,
        { viewModel.handleAction(QrAuthFailureContract.Action.RetryScan) },
    )
}
