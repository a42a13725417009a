/*
 * Connects an email-entry view model to its Compose screen. The screen renders mapped state, and
 * email edits and the action button become view-model actions. Effects become notices, an expiry
 * dialog or a wait-confirmation bottom sheet, and any other effect is passed to showEffect. The
 * dialog flag and the sheet data are local state: effect handlers set them and dismiss callbacks
 * clear them.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.RegistrationProcessError
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EmailEnterController(
    viewModel: RuntimeViewModel<EmailEnter.State, EmailEnter.Action, EmailEnter.Effect>,
    config: Config,
    remoteConfig: RemoteConfig,
    showBack: Boolean,
    resourceMapper: ResourceMapper,
    email: String?,
    processType: ProcessType,
    processId: String,
    expiresAt: OffsetDateTime?,
    showEffect: (EmailEnter.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Both the effect and the exception handlers send notices into this channel, and the screen
    // reads from it. It is remembered so that one channel lasts across recompositions.
    val noticeChannel = remember { Channel<Notice>() }
    val coroutineScope = rememberCoroutineScope()
    // A null value means no sheet is shown. The handleFailure callback fills it with a time, and
    // the sheet's onDismiss clears it.
    val bottomSheetData: MutableState<WaitConfirmationBottomSheetData?> = remember { mutableStateOf(null) }
    // Because this uses rememberSaveable, the dialog flag outlives recreation such as
    // configuration changes. The sheet data uses plain remember and does not.
    val showDialogState = rememberSaveable { mutableStateOf(false) }
    val bottomSheetState = rememberModalBottomSheetState()

    viewModel.effects.observe {
        when (it) {
            is EmailEnter.Effect.ShowFailure -> {
                val failure = it.failure
                // An expired-process failure opens the same dialog as ShowExpireDialog instead of
                // a notice. Any other failure goes to handleFailure, which may call back with a
                // time for the bottom sheet.
                if (failure is FeatureFailure && failure.error is RegistrationProcessError.ProcessExpired) {
                    showDialogState.value = true
                } else noticeChannel.handleFailure(
                    failure, resourceMapper
                ) { time ->
                    bottomSheetData.value = WaitConfirmationBottomSheetData(time)
                }
            }
            is EmailEnter.Effect.ShowExpireDialog -> {
                showDialogState.value = true
            }
            else -> {
                showEffect(it)
            }
        }
    }
    viewModel.exceptions.observe {
        // Every exception produces the same generic alert, and the exception itself is not shown.
        noticeChannel.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    // EmailEnterUiState.Content(true) is shown until the first state is mapped through
    // mapToUiState.
    val uiState = viewModel.states.observeAsUiState(
        EmailEnterUiState.Content(true)
    ) { it.mapToUiState(resourceMapper) }

    EmailEnterScreen(
        content = uiState.value,
        notices = noticeChannel,
        isEmailEnterScreen = config.processType == Config.ProcessType.EMAIL,
        initialEmail = email,
        onEmailChanged = {
            viewModel.handleAction(EmailEnter.Action.ChangeEmail(it))
        },
        onBack = onBack,
        config = config,
        remoteConfig = remoteConfig,
        onActionClick = {
            viewModel.handleAction(
                EmailEnter.Action.CheckExpiration(
                    processType,
                    processId,
                    expiresAt,
                )
            )
        }
    )

    if (showDialogState.value)
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onPositiveClick = { viewModel.handleAction(EmailEnter.Action.RestartProcess) },
            onDismissRequest = { showDialogState.value = false },
        )

    bottomSheetData.value?.let { data ->
        WaitConfirmationBottomSheet(
            sheetState = bottomSheetState,
            data = data,
            onDismiss = {
                bottomSheetState.dismiss(coroutineScope) {
                    // The data is cleared in the block passed to dismiss, not at once, so the
                    // sheet stays composed while dismiss runs.
                    bottomSheetData.value = null
                }
            },
        )
    }

    // Because the key is a constant, analytics is sent once when the controller enters composition
    // and is not sent again on recomposition.
    LaunchedEffect(true) {
        viewModel.handleAction(EmailEnter.Action.SendAnalyticsForScreen(processType))
    }
}
