/*
 * Connects the OAuth failure view model to its screen: effects go to showEffect, any exception
 * becomes an alert notice sent through a channel the screen reads, and states are mapped into UI
 * state. The screen's exit action is sent to the view model as Exit, while onBack goes straight to
 * the screen.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
fun OauthFailureController(
    viewModel: RuntimeViewModel<OauthFailure.State, OauthFailure.Action, OauthFailure.Effect>,
    showEffect: (OauthFailure.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // A rendezvous channel kept across recompositions; send suspends until the screen takes the
    // notice.
    val exceptionChannel = remember {
        Channel<Notice>()
    }

    viewModel.effects.observe { effect ->
        showEffect(effect)
    }
    // every failure is reported with the same generic error notice
    viewModel.exceptions.observe {
        exceptionChannel.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    OauthFailureScreen(
        viewModel.states.observeAsUiState(OauthFailureUiState.Content) {
            it.mapToUiState()
        }.value,
        exceptionChannel,
        { viewModel.handleAction(OauthFailure.Action.Exit) },
        onBack
    )
}
