/*
 * Connects the ConfirmationHelp view model to its Compose screen. A ShowSupport effect opens the
 * feedback page, and any exception becomes an alert notice sent through a channel. States are
 * mapped to a UI state using the caller's title, description and enabled flag. Help clicks return
 * to the view model as a ShowSupport action.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

private val feedbackUrl = "https://${baseHost}/page?id=536016#feedback"

@Composable
fun ConfirmationHelpController(
    viewModel: RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>,
    title: String,
    description: String,
    enabled: Boolean,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions, so the exception observer and the screen
    // share it. Channel() is rendezvous, so each send suspends until the screen receives it.
    val noticeChannel = remember { Channel<Notice>() }
    val urlHandler = LocalUriHandler.current

    viewModel.effects.observe { effect ->
        when (effect) {
            is ConfirmationHelp.Effect.ShowSupport -> urlHandler.openUri(feedbackUrl)
        }
    }

    // Every exception shows the same generic error text, whatever its cause.
    viewModel.exceptions.observe {
        val message = context.getString(R.string.auth_default_error)
        noticeChannel.send(Notice.alert(message))
    }

    // Init is shown until the first state arrives.
    val uiState = viewModel.states.observeAsUiState(ConfirmationHelpUiState.Init) {
        it.mapToUiState(title, description, enabled)
    }

    fun onHelpClick() {
        viewModel.handleAction(ConfirmationHelp.Action.ShowSupport)
    }

    ConfirmationHelpScreen(
        uiState.value,
        noticeChannel,
        ::onHelpClick,
        onBack,
    )
}
