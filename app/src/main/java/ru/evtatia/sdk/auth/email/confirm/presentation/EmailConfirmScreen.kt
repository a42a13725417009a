/*
 * Builds the Compose UI for entering an email confirmation code, driven by an EmailConfirmUiState
 * and a set of callbacks that hand every user action back to the caller. EmailConfirmScreen owns
 * the Scaffold and routes notices from a channel to a snackbar host. It draws nothing for Init and
 * hands Content to ContentState. ContentState lays out the title, optional email details, code
 * input, resend timer, optional buttons and switch, and the confirm button. The product type and
 * process type choose which of these optional parts appear, and isProgress disables the
 * interactive ones while work is running.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButton
import ru.evtatia.sdk.auth.ui.compose.TopBarHelpItem
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.FlatButtonView
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.listItems.detail.ItemVectorFadeDetailView
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemSwitchHtmlView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * Entry point of the screen; it holds no business state itself and only renders the given state,
 * reporting changes through the lambdas.
 */
@Composable
internal fun EmailConfirmScreen(
    state: EmailConfirmUiState,
    notices: ReceiveChannel<Notice>,
    showTechnicalError: Boolean,
    config: RemoteConfig?,
    processType: ProcessType,
    productType: Config.ProductType,
    onAnotherEmail: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onOffersChecked: (Boolean) -> Unit,
    onReload: () -> Unit,
    onConfirm: () -> Unit,
    onHelp: () -> Unit,
    onForgot: () -> Unit,
    onBack: () -> Unit
) {
    // Remembered so the same host state survives recomposition; the notice service and NoticeHost
    // below must share this one instance for shown notices to appear.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each Notice received from the channel is shown through noticeService, so notices arrive as
    // events rather than as part of the UI state.
    notices.observe {
        it.show(noticeService)
    }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBar(state, productType, onBack, onHelp)
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeService)
        },
        backgroundColor = YooTheme.colors.background.default,
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Only Content draws a body; in Init the Scaffold shows just the top bar, which also
            // has no help action in that state.
            when (state) {
                is EmailConfirmUiState.Init -> Unit // do not need implement Init state
                is EmailConfirmUiState.Content -> {
                    // Called inside the Box, so ContentState's column and its ProgressIndicator
                    // are stacked in the same Box.
                    ContentState(
                        state,
                        showTechnicalError,
                        config,
                        processType,
                        productType,
                        onAnotherEmail,
                        onOffersChecked,
                        onCodeChanged,
                        onReload,
                        onConfirm,
                        onForgot,
                    )
                }
            }
        }
    }
}

/**
 * Top bar with an empty title; back always calls onBack.
 */
@Composable
private fun TopBar(
    state: EmailConfirmUiState,
    productType: Config.ProductType,
    onBack: () -> Unit,
    onHelp: () -> Unit
) {
    TopBarDefault(
        "",
        onNavigationClick = onBack,
        actions = {
            if (state is EmailConfirmUiState.Content) {
                // For WEBBANKIR the help action is never shown; for other products it shows only
                // in Content and is disabled while isProgress is true.
                if (productType != Config.ProductType.WEBBANKIR) {
                    TopBarHelpItem(onHelp, !state.isProgress)
                }
            }
        }
    )
}

@Composable
private fun ContentState(
    state: EmailConfirmUiState.Content,
    showTechnicalError: Boolean,
    config: RemoteConfig?,
    processType: ProcessType,
    productType: Config.ProductType,
    onAnotherEmail: () -> Unit,
    onOffersChecked: (Boolean) -> Unit,
    onCodeChanged: (String) -> Unit,
    onReload: () -> Unit,
    onConfirm: () -> Unit,
    onForgot: () -> Unit,
) {
    // The whole form scrolls vertically, so it can be reached on short screens or with the
    // keyboard open.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Column(modifier = Modifier) {
            TitleText(config)
            // Email details with the "other email" link appear only for WEBBANKIR outside password
            // recovery; the same condition guards the offers switch below.
            if (productType == Config.ProductType.WEBBANKIR && processType != ProcessType.PASSWORD_RECOVERY) {
                EmailInfo(state, config, state.email, onAnotherEmail)
            }
            // isProgress is inverted into the enabled flag, so the field is locked while a request
            // runs; failure is shown as the field's error text.
            InputView(
                state.confirmCode,
                processType,
                config,
                state.email,
                state.failure,
                !state.isProgress,
                onCodeChanged
            )
            // Resend action: it gets one string for the finished case and one for the timer, plus
            // state.nextAvailableFrom, and calls onReload on click; it is also disabled during
            // progress.
            ResendTimerButton(
                finishedTextRes = R.string.auth_email_confirm_retry_action_text,
                timerTextRes = R.string.auth_email_confirm_retry_timer_text,
                availableFrom = state.nextAvailableFrom,
                onClick = onReload,
                enabled = !state.isProgress,
                modifier = Modifier.padding(
                    start = YooTheme.dimens.spaceXS,
                    top = YooTheme.dimens.spaceM,
                    end = YooTheme.dimens.spaceXS,
                )
            )
            // The forgot button needs all three conditions: not WEBBANKIR, the CHANGE_EMAIL
            // process, and showTechnicalError set by the caller.
            if (productType != Config.ProductType.WEBBANKIR && processType == ProcessType.CHANGE_EMAIL && showTechnicalError) {
                FlatButtonView(
                    text = stringResource(R.string.auth_email_confirm_forgot),
                    modifier = Modifier.padding(
                        start = YooTheme.dimens.spaceXS,
                        top = YooTheme.dimens.spaceM,
                        end = YooTheme.dimens.spaceXS,
                    ),
                    onClick = onForgot
                )
            }
            if (productType == Config.ProductType.WEBBANKIR && processType != ProcessType.PASSWORD_RECOVERY) {
                // The switch value lives only in this composable and starts at true;
                // onOffersChecked is called only when the user toggles, never for the starting
                // value.
                var isChecked by remember { mutableStateOf(true) }
                // Title comes from remote config, or is empty when config or the field is null.
                ItemSwitchHtmlView(
                    title = config?.emailConfirmOffersTitle ?: "",
                    modifier = Modifier.padding(top = YooTheme.dimens.spaceXS),
                    isChecked = isChecked,
                    onClick = {
                        isChecked = !isChecked
                        onOffersChecked(isChecked)
                    },
                    isEnabled = !state.isProgress,
                    textStyle = YooTheme.typography.caption1
                )
            }
        }
        // Confirm stays disabled unless state.isConfirmEnabled is true, and shows its own progress
        // look while isProgress is true.
        ConfirmButton(state.isConfirmEnabled, state.isProgress, onConfirm)
    }
    // Emitted after the Column, so when isProgress is true it is drawn over the form in the parent
    // Box.
    ProgressIndicator(
        state.isProgress
    )
}

@Composable
private fun TitleText(config: RemoteConfig?) {
    // A remote config title wins; when config or its title is null the bundled string resource is
    // used.
    Text(
        text = config?.emailConfirmScreenTitle
            ?: stringResource(R.string.auth_email_confirm_screen_title),
        style = YooTheme.typography.title1,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = YooTheme.dimens.spaceM)
    )
}

/**
 * Shows the address the code was sent to, with an optional description and a link to switch to
 * another email.
 */
@Composable
private fun EmailInfo(
    state: EmailConfirmUiState.Content,
    config: RemoteConfig?,
    email: String,
    onAnotherEmail: () -> Unit
) {
    // Unlike the title, these texts have no resource fallback and become empty strings when config
    // is missing.
    Text(
        text = config?.emailConfirmScreenDescription ?: "",
        color = YooTheme.colors.type.secondary,
        style = YooTheme.typography.body,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = YooTheme.dimens.spaceXL)
            .padding(horizontal = YooTheme.dimens.spaceM)
    )
    ItemVectorFadeDetailView(
        title = email,
        avatar = painterResource(R.drawable.ic_contact_l)
    )
    // Clickable text with the Button role for accessibility; clicks are ignored while isProgress
    // is true.
    Text(
        text = config?.emailConfirmScreenOtherEmailTitle ?: "",
        modifier = Modifier
            .padding(
                start = YooTheme.dimens.spaceM,
                top = YooTheme.dimens.spaceXS,
                end = YooTheme.dimens.spaceM
            )
            .clickable(
                enabled = !state.isProgress,
                role = Role.Button,
                onClick = onAnotherEmail
            ),
        color = YooTheme.colors.theme.tint,
        style = YooTheme.typography.bodyMedium,
    )
}

/**
 * Code entry field that keeps its own text copy and forwards each edit to onValueChanged.
 */
@Composable
private fun InputView(
    value: String,
    processType: ProcessType,
    config: RemoteConfig?,
    email: String,
    error: String?,
    enabled: Boolean,
    onValueChanged: (String) -> Unit
) {
    // remember has no key, so the field starts from the first value passed and later changes of
    // state.confirmCode do not replace what is shown.
    var text by remember { mutableStateOf(value) }
    // focused is always true, so the field is asked to take focus whenever it is shown.
    TextInputView(
        value = text,
        onValueChange = {
            text = it
            onValueChanged(it)
        },
        enabled = enabled,
        label = if (processType == ProcessType.PASSWORD_RECOVERY) stringResource(
            R.string.auth_email_confirm_label,
            email
        ) else config?.emailConfirmLabel
            ?: stringResource(R.string.auth_email_confirm_label, email),
        error = error,
        modifier = Modifier
            .padding(top = YooTheme.dimens.spaceXL)
            .padding(horizontal = YooTheme.dimens.spaceM),
        focused = true
    )
}

/**
 * Extension on ColumnScope so the Spacer can use weight; it must be called from inside a Column.
 */
@Composable
private fun ColumnScope.ConfirmButton(
    enabled: Boolean,
    isProgress: Boolean,
    onConfirm: () -> Unit,
) {
    // Weighted spacer placed between the form above and the confirm button below.
    Spacer(modifier = Modifier.weight(1F))
    PrimaryButtonView(
        text = stringResource(R.string.auth_email_confirm_action_text),
        modifier = Modifier
            .fillMaxWidth()
            .padding(YooTheme.dimens.spaceM),
        onClick = onConfirm,
        isProgress = isProgress,
        enabled = enabled,
    )
}
