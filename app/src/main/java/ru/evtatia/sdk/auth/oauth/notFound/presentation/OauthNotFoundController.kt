/*
 * Bridges a RuntimeViewModel to OauthNotFoundScreen: effects and exceptions from the view model
 * become notices or callbacks, states become UI state, and the screen's two buttons are turned
 * back into actions. Notices travel to the screen through a shared channel. Every action carries
 * the processId given to the controller.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

/**
 * Controller for OAuth account not connected feature.
 * Shows failures from [OauthNotFound.Effect] and exceptions as notices, passes other effects to [showEffect].
 */
@Composable
public fun OauthNotFoundController(
    viewModel: RuntimeViewModel<OauthNotFound.State, OauthNotFound.Action, OauthNotFound.Effect>,
    processId: String,
    processError: ErrorOauthAccountNotConnected,
    remoteConfig: RemoteConfig,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    showEffect: (OauthNotFound.Effect) -> Unit,
) {
    val context = LocalContext.current

    // Remembered so recompositions reuse one channel; being rendezvous, each send suspends until
    // the screen receives the notice.
    val noticeChannel: Channel<Notice> = remember { Channel(Channel.RENDEZVOUS) }

    // Only ShowFailure is shown here, as an error notice from the mapped failure; every other
    // effect goes to the caller's showEffect.
    viewModel.effects.observe { effect ->
        when (effect) {
            is OauthNotFound.Effect.ShowFailure -> noticeChannel.noticeError(resourceMapper.map(effect.failure))
            else -> showEffect(effect)
        }
    }
    // The exception's content is ignored; each one shows the same default error alert.
    viewModel.exceptions.observe { noticeChannel.send(Notice.alert(context.getString(R.string.auth_default_error))) }
    // Content(false, false) is shown until the first state arrives; each later state is mapped
    // with toUiState.
    val uiState = viewModel.states.observeAsUiState(
        initialUiState = OauthNotFoundUiState.Content(
             false, false
        )
    ) { it.toUiState() }.value

    OauthNotFoundScreen(
        state = uiState,
        notices = noticeChannel,
        processError = processError,
        config = remoteConfig,
        resourceMapper = resourceMapper,
        onBack = onBack,
        onStartRegistrationClick = { viewModel.startRegistration(processId) },
        onStartLoginClick = { viewModel.startLogin(processId) }
    )
}

private fun OauthNotFound.State.toUiState() = mapToUiState()

/**
 * Both helpers wrap handleAction with an action built from processId.
 */
private fun RuntimeViewModel<OauthNotFound.State, OauthNotFound.Action, OauthNotFound.Effect>.startRegistration(
    processId: String
) = handleAction(OauthNotFound.Action.StartRegistration(processId))

private fun RuntimeViewModel<OauthNotFound.State, OauthNotFound.Action, OauthNotFound.Effect>.startLogin(
    processId: String
) = handleAction(OauthNotFound.Action.StartLogin(processId))
