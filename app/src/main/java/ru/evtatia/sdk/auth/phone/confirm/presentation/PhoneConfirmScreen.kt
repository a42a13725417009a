package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButton
import ru.evtatia.sdk.auth.utils.formatAndMaskNumber
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * The SMS code screen: the code field (sent once it has the code's length), the resend timer, and
 * for a password recovery the way out for a user who lost the phone.
 */
@Composable
internal fun PhoneConfirmScreen(
    state: PhoneConfirmUiState,
    channel: ReceiveChannel<Notice>,
    processType: ProcessType,
    productType: Config.ProductType,
    onBack: () -> Unit,
    onForgot: () -> Unit,
    onCodeChange: (String) -> Unit,
    onShowHelp: () -> Unit,
    onRetry: () -> Unit,
) {
    val holder = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(holder)
    channel.observe { notice -> notice.show(noticeService) }

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            TopBarDefault(
                title = "",
                onNavigationClick = onBack,
                actions = { PhoneConfirmTopBarHelp(productType, state, onShowHelp).invoke(this) }
            )
        },
        snackbarHost = { NoticeHost(holder, noticeService) },
        backgroundColor = YooTheme.colors.theme.tintBg
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            if (state is PhoneConfirmUiState.Content) {
                Content(state, processType, onForgot, onCodeChange, onRetry)
                ProgressIndicator(state.isProgress)
            }
        }
    }
}

@Composable
private fun Content(
    state: PhoneConfirmUiState.Content,
    processType: ProcessType,
    onForgot: () -> Unit,
    onCodeChange: (String) -> Unit,
    onRetry: () -> Unit,
) {
    // The field keeps its own text; a new code asked for clears it.
    var code by remember(state.nextAvailableFrom) { mutableStateOf(state.confirmCode) }
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Text(
            text = stringResource(R.string.auth_phone_confirm_screen_title),
            modifier = Modifier.padding(horizontal = YooTheme.dimens.spaceM),
            style = YooTheme.typography.title1
        )
        state.phone?.let { phone ->
            Text(
                text = stringResource(R.string.auth_phone_confirm_description, phone.formatAndMaskNumber()),
                modifier = Modifier.padding(start = YooTheme.dimens.spaceM, top = YooTheme.dimens.spaceXS, end = YooTheme.dimens.spaceM),
                style = YooTheme.typography.body.copy(color = YooTheme.colors.type.secondary)
            )
        }
        TextInputView(
            value = code,
            onValueChange = { typed ->
                // Only digits, and no more than the code's length; a key that leaves the code as it was sends nothing.
                val digits = typed.filter(Char::isDigit).take(state.codeLength)
                if (digits != code) {
                    code = digits
                    onCodeChange(code)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = YooTheme.dimens.spaceM, top = YooTheme.dimens.spaceXL, end = YooTheme.dimens.spaceM),
            label = stringResource(R.string.auth_phone_confirm_label),
            error = state.failure,
            enabled = !state.isProgress,
            focused = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
        )
        ResendTimerButton(
            modifier = Modifier.padding(start = YooTheme.dimens.spaceXS, top = YooTheme.dimens.spaceM, end = YooTheme.dimens.spaceXS),
            finishedTextRes = R.string.auth_phone_confirm_retry_action_text,
            timerTextRes = R.string.auth_phone_confirm_retry_timer_text,
            availableFrom = state.nextAvailableFrom,
            enabled = !state.isProgress,
            onClick = onRetry
        )
        if (processType == ProcessType.PASSWORD_RECOVERY) {
            Text(
                text = stringResource(R.string.auth_password_recovery_phone_disable),
                color = YooTheme.colors.theme.button.textLink,
                style = YooTheme.typography.bodyMedium,
                modifier = Modifier
                    .padding(horizontal = YooTheme.dimens.spaceM, vertical = YooTheme.dimens.spaceS)
                    .clickable(enabled = !state.isProgress, role = Role.Button, onClick = onForgot)
            )
        }
    }
}
