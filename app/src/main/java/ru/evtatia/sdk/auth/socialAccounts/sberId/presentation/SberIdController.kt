/*
 * Connects the SberID authorisation view model to Compose. Effects from the view model either
 * close the screen, open the banking app with parameters read from the hosting activity's intent,
 * or show a consent dialog. Any other effect goes to the caller's showEffect. View model
 * exceptions become a generic error notice on the same channel the screen displays. States are
 * mapped to a UI state and drawn by SberIdScreen, whose retry and the dialog's accept both send
 * Open, while a declined or unanswered dialog sends Cancel.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId
import ru.evtatia.sdk.auth.utils.findActivity
import ru.evtatia.sdk.auth.utils.openSbol
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

/**
 * SberID authorisation screen
 *
 * @param viewModel ViewModel that controls authorisation via SberID
 * @param showEffect function that handles effects not processed by this screen
 *
 */
@Composable
internal fun SberIdController(
    viewModel: RuntimeViewModel<SberId.State, SberId.Action, SberId.Effect>,
    dialogTitle: String,
    showEffect: (SberId.Effect) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so one channel lasts across recompositions; openSbol, the exception observer and
    // SberIdScreen all share it, so their notices reach one place.
    val alertChannel = remember { Channel<Notice>() }

    val activity = context.findActivity()
    val intent = activity?.intent
    // Saveable, so a dialog that is already showing comes back after the activity is recreated.
    val openDialog = rememberSaveable { mutableStateOf(false) }

    viewModel.effects.observe { effect ->
        when (effect) {
            is SberId.Effect.Finish -> {
                onBack()
            }

            is SberId.Effect.Open -> {
                val returnUrl = intent?.getStringExtra("ru.evtatia.sdk.auth.sberReturnUrl")
                val sberParameters = intent?.getParcelableExtra<SberOauthCodeParameters>("ru.evtatia.sdk.auth.sberOauthCodeParameters")
                // If there is no activity, or its intent lacks either extra, the flow is cancelled
                // instead of opening the app.
                if (returnUrl != null && sberParameters != null) {
                    context.openSbol(sberParameters, returnUrl, alertChannel)
                } else {
                    viewModel.handleAction(SberId.Action.Cancel)
                }
            }

            is SberId.Effect.OpenSberDialog -> {
                openDialog.value = true
            }

            else -> showEffect(effect)
        }
    }
    // The exception itself is not shown; every failure produces the same default error text.
    viewModel.exceptions.observe {
        alertChannel.send(
            Notice.alert(
                context.getString(R.string.auth_default_error)
            )
        )
    }

    // SberIdUiState.Empty is drawn until the first state arrives and is mapped.
    val state = viewModel.states.observeAsUiState(
        initialUiState = SberIdUiState.Empty,
        mapper = SberId.State::mapToUiState
    ).value

    SberIdScreen(
        state = state,
        notices = alertChannel,
        onBack = onBack,
        onRetry = {
            viewModel.handleAction(SberId.Action.Open)
        }
    )

    if (openDialog.value) {
        ShowAccessDialog(
            dialogTitle = dialogTitle,
            onAccept = {
                openDialog.value = false
                viewModel.handleAction(SberId.Action.Open)
            },
            onCancel = {
                openDialog.value = false
                viewModel.handleAction(SberId.Action.Cancel)
            },
            // The kit's dialog also reports a dismiss after either button: only an unanswered one cancels.
            onDismiss = {
                if (openDialog.value) viewModel.handleAction(SberId.Action.Cancel)
                openDialog.value = false
            },
        )
    }
}

/**
 * Only the title comes from the caller; the message and button labels come from resources.
 */
@Composable
private fun ShowAccessDialog(dialogTitle: String, onAccept: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit) {
    YmAlertDialog(
        title = dialogTitle,
        text = stringResource(R.string.auth_allow_access_dialog_message),
        actionPositiveText = stringResource(R.string.auth_loading_social_account_dialog_ok),
        actionNegativeText = stringResource(R.string.auth_loading_social_account_dialog_cancel),
        onPositiveClick = onAccept,
        onNegativeClick = onCancel,
        onDismissRequest = onDismiss
    )
}
