/*
 * Connects an Esia runtime view model to its screen. Effects drive leaving the screen or opening
 * the ESIA flow, exceptions become alert notices, and states are mapped into UI state for
 * EsiaScreen. One remembered notice channel is shared by the effect handler, the exception handler
 * and the screen. Retry sends the Open action back, so the Open effect can run again.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.socialAccounts.esia.Esia
import ru.evtatia.sdk.auth.utils.findActivity
import ru.evtatia.sdk.auth.utils.openEsia
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
internal fun EsiaController(
    viewModel: RuntimeViewModel<Esia.State, Esia.Action, Esia.Effect>,
    showEffect: (Esia.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // A default Channel() is a rendezvous channel, so each send suspends until the screen receives
    // that notice.
    val noticeChannel = remember { Channel<Notice>() }

    // OAuth code parameters are passed in the hosting activity's intent
    val intent = context.findActivity()?.intent

    viewModel.effects.observe(
        block = remember(intent, context, noticeChannel, viewModel, showEffect, onBack) {
            { effect ->
                when (effect) {
                    is Esia.Effect.Finish -> onBack()
                    is Esia.Effect.Open -> {
                        // The extra is read when each Open effect arrives, not once at
                        // composition.
                        val oauthCodeParameters = intent?.getParcelableExtra<EsiaOauthCodeParameters>(
                            "ru.evtatia.sdk.auth.esiaOauthCodeParameters"
                        )
                        if (oauthCodeParameters != null) {
                            context.openEsia(oauthCodeParameters, noticeChannel)
                        } else {
                            // With no parameters the flow cannot start, so it is cancelled
                            // instead.
                            viewModel.handleAction(Esia.Action.Cancel)
                        }
                    }
                    else -> showEffect(effect)
                }
            }
        }
    )

    viewModel.exceptions.observe(
        block = remember(noticeChannel, context) {
            {
                noticeChannel.send(Notice.alert(context.getString(R.string.auth_default_error)))
            }
        }
    )

    // Until the first state arrives, the screen renders EsiaUiState.Empty.
    val uiState = viewModel.states.observeAsUiState(
        initialUiState = EsiaUiState.Empty,
        mapper = { state -> state.mapToUiState() }
    )
    EsiaScreen(
        state = uiState.value,
        notices = noticeChannel,
        onBack = onBack,
        onRetry = remember(viewModel) {
            { viewModel.handleAction(Esia.Action.Open) }
        }
    )
}
