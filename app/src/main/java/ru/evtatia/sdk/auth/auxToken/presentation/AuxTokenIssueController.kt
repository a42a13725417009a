/*
 * Connects an aux-token issue view model to its Compose screen. It observes the model's effects,
 * exceptions and states: failure effects and exceptions become notices sent into a channel that
 * the screen receives, and other effects are passed to showEffect. Each state is mapped to a UI
 * state. Two screen callbacks either dispatch IssueAuxToken with the given token, scopes and
 * client id, or open an access dialog. The dialog's positive action dispatches the same action,
 * and a saveable flag shared by these callbacks controls whether the dialog is shown.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
internal fun AuxTokenIssueController(
    viewModel: RuntimeViewModel<AuxTokenIssue.State, AuxTokenIssue.Action, AuxTokenIssue.Effect>,
    accessToken: String,
    scopes: List<AuxTokenScope>,
    authCenterClientId: String,
    resourceMapper: ResourceMapper,
    showEffect: (AuxTokenIssue.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so the screen and the observers share one channel across recompositions. With
    // default capacity it is a rendezvous channel, so each send waits until the screen takes the
    // notice.
    val noticeChannel = remember { Channel<Notice>() }
    val showAccessDialog = rememberSaveable { mutableStateOf(false) }

    viewModel.effects.observe { effect ->
        when (effect) {
            is AuxTokenIssue.Effect.AuxTokenIssueFailed -> {
                // The failure goes through the resource mapper first, so the notice shows mapped
                // text rather than the raw failure.
                noticeChannel.noticeError(resourceMapper.map(effect.failure))
            }

            else -> showEffect(effect)
        }
    }

    viewModel.exceptions.observe {
        // Every exception gets the same generic message, whatever its type or content.
        noticeChannel.send(Notice.alert(context.getString(ru.evtatia.sdk.auth.R.string.auth_default_error)))
    }

    // Progress is shown until the first state arrives; after that, each State is converted by
    // mapToUiState.
    val state = viewModel.states.observeAsUiState(AuxTokenIssueUiState.Progress) { state ->
        state.mapToUiState(resourceMapper)
    }.value

    AuxTokenIssueScreen(
        state,
        noticeChannel,
        onBack,
        { viewModel.handleAction(AuxTokenIssue.Action.IssueAuxToken(accessToken, scopes, authCenterClientId)) },
        { showAccessDialog.value = true }
    )

    // Shown only while the saveable flag is true, so an open dialog survives configuration
    // changes. The negative action clears the flag, while dismissing it calls onBack and leaves
    // the screen instead of just hiding the dialog.
    // The kit's dialog also reports a dismiss after either button: only an unanswered one leaves.
    if (showAccessDialog.value) {
        ShowAccessDialog(
            { if (showAccessDialog.value) onBack() },
            {
                // The flag is cleared before dispatching, so the dismiss the kit reports after
                // this click sees false and does not call onBack.
                showAccessDialog.value = false
                viewModel.handleAction(AuxTokenIssue.Action.IssueAuxToken(accessToken, scopes, authCenterClientId))
            },
            { showAccessDialog.value = false }
        )
    }
}

/**
 * Passes the three callbacks straight to the kit dialog and supplies its fixed title, message and
 * button texts.
 */
@Composable
private fun ShowAccessDialog(
    onDismiss: () -> Unit,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    YmAlertDialog(
        title = stringResource(ru.evtatia.sdk.auth.R.string.auth_allow_access_dialog_title),
        text = stringResource(ru.evtatia.sdk.auth.R.string.auth_allow_access_dialog_message),
        actionNegativeText = stringResource(
            ru.evtatia.sdk.auth.R.string.auth_allow_access_dialog_negative_action
        ),
        actionPositiveText = stringResource(
            ru.evtatia.sdk.auth.R.string.auth_allow_access_dialog_positive_action
        ),
        onDismissRequest = onDismiss,
        onPositiveClick = onPositive,
        onNegativeClick = onNegative
    )
}
