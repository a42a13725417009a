/*
 * Bridges the QR-auth success view model to its screen: effects go to the caller's showEffect, and
 * exceptions become alert notices sent through a channel that the screen takes with config and
 * onBack.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
fun QrAuthSuccessController(
    viewModel: RuntimeViewModel<QrAuthSuccess.State, QrAuthSuccess.Action, QrAuthSuccess.Effect>,
    config: QrAuthConfig?,
    onBack: () -> Unit,
    showEffect: (QrAuthSuccess.Effect) -> Unit
) {
    // Context is read during composition because the exception callback, which resolves the
    // string, runs outside it.
    val context = LocalContext.current
    // remember keeps one channel across recompositions, so the screen keeps reading the same
    // channel that exceptions are sent to.
    val notices = remember { Channel<Notice>() }

    viewModel.effects.observe() { effect ->
        showEffect(effect)
    }

    // Any exception from the view model is shown as a generic error notice
    viewModel.exceptions.observe() {
        val message = context.getString(R.string.auth_default_error)
        // A default Channel has no buffer, so send suspends until the notice is received.
        notices.send(Notice.alert(message))
    }

    QrAuthSuccessScreen(
        notices = notices,
        config = config,
        onBack = onBack
    )
}
