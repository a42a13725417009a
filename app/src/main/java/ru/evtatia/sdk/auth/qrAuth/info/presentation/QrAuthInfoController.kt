/*
 * Connects the QrAuthInfo RuntimeViewModel to QrAuthInfoScreen. Effects are passed on to the
 * caller's showEffect. Any exception becomes an alert Notice sent over a remembered channel that
 * the screen reads. States are mapped to UI state with resourceMapper. The screen's callbacks
 * become LoadInfo, Accept and Deny actions, and the first two carry processId.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
internal fun QrAuthInfoController(
    viewModel: RuntimeViewModel<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>,
    processId: String,
    config: QrAuthConfig?,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    showEffect: (QrAuthInfo.Effect) -> Unit,
) {
    val context = LocalContext.current

    // remember keeps one channel across recompositions, so notices sent by the exceptions observer
    // go to the channel the screen was given.
    val channel = remember {
        Channel<Notice>()
    }

    viewModel.effects.observe { effect ->
        showEffect(effect)
    }

    viewModel.exceptions.observe {
        // Channel() is a rendezvous channel by default, so send suspends until the screen
        // receives. Every exception shows the same generic error text.
        channel.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    // Progress is shown until the first state arrives and is mapped.
    val uiState = viewModel.states.observeAsUiState(QrAuthInfoUiState.Progress) {
        it.mapToUiState(resourceMapper)
    }

    fun loadInfoAction() {
        viewModel.handleAction(QrAuthInfo.Action.LoadInfo(processId))
    }

    fun denyAction() {
        viewModel.handleAction(QrAuthInfo.Action.Deny)
    }

    fun acceptAction() {
        viewModel.handleAction(QrAuthInfo.Action.Accept(processId))
    }

    QrAuthInfoScreen(
        uiState = uiState.value,
        notification = channel,
        config = config,
        onBack = onBack,
        loadInfo = ::loadInfoAction,
        onDenyQrAuthRequest = ::denyAction,
        onAcceptQrAuthRequest = ::acceptAction,
    )
}
