/*
 * Connects the login-entry screen to its runtime view model. It collects effects and exceptions,
 * maps states to UI state and sends user input back as actions. Failure effects go through
 * handleFailure. That function may show a notice, navigate to forced registration, or fill a
 * shared state holder whose non-null value opens the wait-confirmation bottom sheet. The expiry
 * and password-recovery dialogs are shown from saveable boolean flags, and both dialogs' confirm
 * buttons send RestartProcess.
 */
package ru.evtatia.sdk.auth.login.presentation

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoginEnterController(
    viewModel: RuntimeViewModel<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>,
    config: Config,
    resourceMapper: ResourceMapper,
    processId: String,
    expireAt: OffsetDateTime,
    processType: ProcessType,
    showPasswordRecoveryDialog: Boolean,
    onBack: () -> Unit,
    showEffect: (effect: LoginEnter.Effect) -> Unit
) {
    val context = LocalContext.current
    // Remembered so one channel survives recomposition; the exception observer and handleFailure
    // both send notices into it, and LoginEnterScreen receives it to display them.
    val noticeChannel = remember { Channel<Notice>() }
    val navController = LocalView.current.findNavController()
    // A non-null value is what shows the bottom sheet; handleFailure's callback sets it and the
    // sheet's dismiss clears it. It uses plain remember, so unlike the dialog flags an open sheet
    // is not restored after recreation.
    val waitConfirmationBottomSheetData =
        remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val modalBottomSheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // Saveable, so an open expiry dialog stays open after configuration change.
    val isExpireDialogShown = rememberSaveable {
        mutableStateOf(false)
    }

    // The parameter is read only when no saved value exists, so once dismissed the dialog stays
    // closed even if showPasswordRecoveryDialog is still true.
    val passwordRecoveryDialogState =
        rememberSaveable {
            mutableStateOf(showPasswordRecoveryDialog)
        }

    // Only ShowFailure and ShowExpireDialog are handled here; every other effect is passed to
    // showEffect.
    viewModel.effects.observe { effect ->
        when (effect) {
            is LoginEnter.Effect.ShowFailure -> handleFailure(config, navController, noticeChannel, resourceMapper, context, waitConfirmationBottomSheetData, effect.failure)
            is LoginEnter.Effect.ShowExpireDialog -> isExpireDialogShown.value = true
            else -> showEffect.invoke(effect)
        }
    }
    // The exception itself is not shown; every exception produces the same generic alert.
    viewModel.exceptions.observe {
        noticeChannel.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }
    // Content(true) is displayed until the first state has been mapped.
    val state by viewModel.states.observeAsUiState(LoginEnterUiState.Content(true), LoginEnter.State::mapToUiState)

    LoginEnterScreen(
        state = state,
        notices = noticeChannel,
        onBack = onBack,
        onLoginChanged = { viewModel.handleAction(LoginEnter.Action.LoginChanged(it)) },
        onActionClick = { viewModel.handleAction(LoginEnter.Action.CheckExpiration(processId, expireAt)) },
    )

    waitConfirmationBottomSheetData.value?.let { data ->
        WaitConfirmationBottomSheet(
            data = data,
            sheetState = modalBottomSheetState,
            onDismiss = {
                modalBottomSheetState.dismiss(coroutineScope) {
                    // Setting null removes the sheet from composition, so the next failure
                    // carrying a time can show it again.
                    waitConfirmationBottomSheetData.value = null
                }
            }
        )
    }

    if (isExpireDialogShown.value) {
        // Dismissing only hides the dialog, while the positive button restarts the process through
        // the view model.
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onPositiveClick = { viewModel.handleAction(LoginEnter.Action.RestartProcess) },
            onDismissRequest = { isExpireDialogShown.value = false },
        )
    }

    if (passwordRecoveryDialogState.value) {
        PasswordRecoverySuccessDialog(
            onConfirm = { viewModel.handleAction(LoginEnter.Action.RestartProcess) },
            onDismiss = { passwordRecoveryDialogState.value = false },
        )
    }
}

/**
 * Sorts failures into three cases: an illegal "value" parameter, a feature failure handled
 * specially, or the shared notice handler. The time callback opens the wait-confirmation sheet.
 */
private suspend fun handleFailure(config: Config,
                          navController: NavController,
                          noticeChannel: Channel<Notice>,
                          resourceMapper: ResourceMapper,
                          context: Context,
                          waitConfirmationBottomSheetData: MutableState<WaitConfirmationBottomSheetData?>,
                          failure: Failure) {
    when (failure) {
        is IllegalParametersFailure -> {
            // If parameterNames is null or lacks "value", nothing is shown for this failure.
            if (failure.parameterNames?.any { parameter -> parameter == "value" } == true) {
                noticeChannel.noticeError(context.getString(R.string.auth_login_illegal_value_error))
            }
        }
        is FeatureFailure -> {
            when {
                // With auto-enrollment on, an unknown account goes to the loading screen with
                // isForcedRegistration set to true instead of showing an error.
                config.enableAutoEnrollment && failure.error is ErrorAccountNotFound -> {
                    navController.navigate(
                        R.id.authLoadingFragment,
                        bundleOf("isForcedRegistration" to true),
                        BaseFragment.getNavOptions()
                    )
                }
                else -> noticeChannel.handleFailure(failure, resourceMapper) { time ->
                    waitConfirmationBottomSheetData.value = WaitConfirmationBottomSheetData(time)
                }
            }
        }
        else -> noticeChannel.handleFailure(failure, resourceMapper) { time ->
            waitConfirmationBottomSheetData.value = WaitConfirmationBottomSheetData(time)
        }
    }
}

/**
 * Reports a finished password recovery, and both callbacks come from the controller.
 */
@Composable
private fun PasswordRecoverySuccessDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    YmAlertDialog(
        title = stringResource(R.string.auth_password_recovery_success_dialog_title),
        text = stringResource(R.string.auth_password_recovery_success_dialog_description),
        actionPositiveText = stringResource(R.string.auth_password_recovery_success_dialog_action),
        onPositiveClick = onConfirm,
        onDismissRequest = onDismiss,
    )
}
