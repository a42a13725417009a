/*
 * Connects the terms-acceptance view model to AcceptTermsScreen. States are mapped to UI state and
 * rendered, and the screen's accept callback sends Action.Accept back to the view model. ShowError
 * effects and exceptions become notices on a shared channel, and all other effects go to
 * showEffect.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Action
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Effect
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.State
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
internal fun AcceptTermsController(
    viewModel: RuntimeViewModel<State, Action, Effect>,
    config: Config,
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    processId: String,
    showEffect: (effect: Effect) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions, so both observers below feed the same
    // screen; the default Channel is rendezvous, so each send waits until the screen receives it.
    val noticeChannel = remember { Channel<Notice>() }

    viewModel.effects.observe { effect ->
        when (effect) {
            is Effect.ShowError -> {
                val error = resourceMapper.map(effect.failure)
                noticeChannel.noticeError(error)
            }
            else -> showEffect(effect)
        }
    }

    // Every exception produces the same generic alert, and the exception itself is not inspected.
    viewModel.exceptions.observe {
        noticeChannel.send(
            Notice.alert(context.getString(R.string.auth_default_error))
        )
    }

    // Content(true) is rendered until the first state arrives.
    viewModel.states.observeAsUiState(
        AcceptTermsUiState.Content(true)
    ) {
        it.mapToUiState()
    }.value.let { AcceptTermsScreen(
        it,
        noticeChannel,
        config,
        onBack,
        {
            viewModel.handleAction(Action.Accept(processId))
        }
    ) }

    // The key true never changes, so analytics is sent once on entering composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        viewModel.handleAction(Action.SendAnalyticsForScreen(processType))
    }
}
