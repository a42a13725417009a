/*
 * Runs the auth-finishing success step in Compose by connecting a runtime view model to
 * AuthFinishingSuccessScreen and to an allow-access dialog. View model states are mapped to a UI
 * state, and effects are passed to the caller's showEffect. Exceptions become alert notices sent
 * through a channel that the screen reads. A one-time launched effect chooses the first action
 * from the access token and application info. Later clicks send reload or acquire actions built
 * from the same process type and id.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.model.ApplicationInfo
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@Composable
fun AuthFinishingSuccessController(
    viewModel: RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>,
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    processId: String,
    accessToken: String,
    applicationInfo: ApplicationInfo?,
    result: BindSocialAccountResult?,
    showEffect: (AuthFinishingSuccess.Effect) -> Unit,
    onReset: () -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Saved so an open dialog survives recreation; only onReject sets it, and only loadAcquire
    // clears it.
    val isShowAllowAccessDialog = rememberSaveable { mutableStateOf(false) }
    // Remembered so the screen and the exception observer share one channel across recompositions.
    val notice: Channel<Notice> = remember { Channel() }

    viewModel.effects.observe { showEffect(it) }

    // Every exception type produces the same default error text.
    viewModel.exceptions.observe { notice.send(Notice.alert(context.getString(R.string.auth_default_error))) }
    // Progress is shown until the first state arrives; each later state is mapped with
    // resourceMapper.
    val uiState: AuthFinishingSuccessUiState by viewModel.states
        .observeAsUiState(initialUiState = AuthFinishingSuccessUiState.Progress, mapper = { it.mapToUiState(resourceMapper) })
    val showAllowAccessDialog: () -> Unit = { isShowAllowAccessDialog.value = true }
    // The positive dialog button and the behavior click route here, so the flag is always reset after
    // requesting acquire.
    fun loadAcquire() {
        viewModel.handleAction(AuthFinishingSuccess.Action.LoadAcquire(processType, processId))
        isShowAllowAccessDialog.value = false
    }

    // Retry prefers the token held by an ErrorAccount state: if that state carries token B while
    // the parameter is A, LoadAccount is sent with B; any other state falls back to A.
    AuthFinishingSuccessScreen(
        state = uiState,
        notices = notice,
        onReject = showAllowAccessDialog,
        onAccess = ::loadAcquire,
        onReloadAccount = { viewModel.handleAction(AuthFinishingSuccess.Action.LoadAccount(processType, (uiState as? AuthFinishingSuccessUiState.Error.ErrorAccount)?.accessToken ?: accessToken, result)) },
        onReloadAcquire = ::loadAcquire,
        onBack = onBack
    )

    // Shown only while the saved flag is true; dismissing calls onReset without clearing the flag
    // here; the negative button also calls onReset, while the positive one runs loadAcquire, which clears it.
    if (isShowAllowAccessDialog.value) {
        YmAlertDialog(
            title = stringResource(id = R.string.auth_allow_access_dialog_title),
            text = stringResource(id = R.string.auth_allow_access_dialog_message),
            actionNegativeText = stringResource(id = R.string.auth_allow_access_dialog_negative_action),
            actionPositiveText = stringResource(id = R.string.auth_allow_access_dialog_positive_action),
            onDismissRequest = onReset,
            onPositiveClick = ::loadAcquire,
            onNegativeClick = onReset
        )
    }

    // Without an access token load the application info (or acquire), otherwise load the account
    LaunchedEffect(null) {
        // The key is constant, so this runs once per entry into composition rather than on every
        // recomposition; for example, a blank token with null applicationInfo sends LoadAcquire.
        if (accessToken.isBlank()) {
            applicationInfo?.let {
                viewModel.handleAction(AuthFinishingSuccess.Action.LoadAppInfo(it))
            } ?: viewModel.handleAction(AuthFinishingSuccess.Action.LoadAcquire(processType, processId))
        } else {
            viewModel.handleAction(AuthFinishingSuccess.Action.LoadAccount(processType, accessToken, result))
        }
    }
}
