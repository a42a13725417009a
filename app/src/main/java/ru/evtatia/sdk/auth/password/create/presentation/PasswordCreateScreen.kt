/*
 * Renders a form for creating or changing a password: two password fields, an optional generate
 * link, three validation rows, a progress spinner, and a bottom block with an offers switch, the
 * action button and an agreement text. Validity flags and the progress flag come from the
 * passed-in Content state, while the typed text and the show/hide toggles live in local saveable
 * state. Each edit updates the local state and is also forwarded through the callbacks. Notices
 * from the channel are shown through a notice service bound to the Scaffold's snackbar host, and
 * productType and processType decide which optional pieces appear.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.ui.compose.PasswordInputView
import ru.evtatia.sdk.auth.ui.compose.ValidateTextView
import ru.evtatia.sdk.auth.utils.RandomPasswordGenerator
import ru.evtatia.sdk.auth.utils.keyboardAsState
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemSwitchHtmlView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
fun PasswordCreateScreen(
    state: PasswordCreateUiState.Content,
    notices: ReceiveChannel<Notice>,
    isWithEmail: Boolean,
    remoteConfig: RemoteConfig,
    processType: ProcessType,
    productType: Config.ProductType,
    onBack: () -> Unit,
    onFirstPasswordChanged: (String) -> Unit,
    onSecondPasswordChanged: (String) -> Unit,
    onShowPassword: () -> Unit,
    onGeneratePassword: (generatedPassword: String) -> Unit,
    onActionClick: () -> Unit,
    onOffersClick: (checked: Boolean) -> Unit
) {
    // Remembered so that rememberNoticeService and the NoticeHost in the Scaffold share one host
    // instance across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each notice read from the channel is shown through noticeService, which draws on the same
    // snackbar host that the Scaffold displays.
    notices.observe {
        it.show(noticeService)
    }
    // Seeded from state only on first composition. rememberSaveable then keeps the local value,
    // also across configuration changes, so later changes to state.firstPassword do not overwrite
    // what is shown.
    var firstPassword by rememberSaveable {
        mutableStateOf(state.firstPassword)
    }
    var secondPassword by rememberSaveable {
        mutableStateOf(state.secondPassword)
    }
    // Both fields start hidden, and each visibility flag survives recreation independently.
    var isFirstPasswordVisible by rememberSaveable {
        mutableStateOf(false)
    }
    var isSecondPasswordVisible by rememberSaveable {
        mutableStateOf(false)
    }
    // Uses plain remember, unlike the fields above, so it goes back to true if the screen is
    // recreated. It is passed down as MutableState so that OffersBlock can flip it in place.
    val offersState = remember {
        mutableStateOf(true)
    }

    // Puts the same generated password into both fields and makes both visible
    fun generatePassword() {
        val generated = RandomPasswordGenerator.generate(8)
        firstPassword = generated
        secondPassword = generated
        isFirstPasswordVisible = true
        isSecondPasswordVisible = true
        // The generated value reaches the caller only through onGeneratePassword.
        // onFirstPasswordChanged and onSecondPasswordChanged are not called for it.
        onGeneratePassword(generated)
    }

    // imePadding shrinks the content while the keyboard is open, which keeps the bottom
    // ButtonBlock above the keyboard.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            TopBarDefault(title = getTitle(processType = processType), onNavigationClick = onBack)
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeService)
        },
        backgroundColor = YooTheme.colors.background.default
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // weight(1f) gives this scrollable column all the height the button block leaves over,
            // so the fields scroll while ButtonBlock stays pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // All inputs are disabled while state.isProgress is true, so the text cannot
                // change during a pending action.
                PasswordInputView(
                    text = firstPassword,
                    modifier = Modifier.padding(
                        start = YooTheme.dimens.spaceM,
                        top = YooTheme.dimens.spaceM,
                        end = YooTheme.dimens.spaceM
                    ),
                    label = stringResource(R.string.auth_password_enter_input_label),
                    isEnabled = !state.isProgress,
                    isPasswordVisible = isFirstPasswordVisible,
                    error = if (state.isValidFirstPassword) {
                        // No error is shown when the first password is valid. Otherwise a single
                        // fixed error string appears.
                        null
                    } else {
                        stringResource(R.string.auth_password_create_first_password_error)
                    },
                    onTextChange = {
                        firstPassword = it
                        onFirstPasswordChanged(it)
                    },
                    onAction = {
                        isFirstPasswordVisible = !isFirstPasswordVisible
                        onShowPassword()
                    }
                )
                // Passes a reference to the local generatePassword, so a tap fills both fields
                // through the saveable state above.
                GeneratePassword(
                    productType = productType,
                    isEnabled = !state.isProgress,
                    onGenerate = ::generatePassword
                )
                // Each row reflects one flag from the Content state. Nothing here computes the
                // flags from the typed text.
                PasswordValidation(
                    isValidLength = state.isValidLength,
                    isValidLetters = state.isValidLetters,
                    isValidNumbers = state.isValidNumbersContains
                )
                PasswordInputView(
                    text = secondPassword,
                    modifier = Modifier.padding(
                        start = YooTheme.dimens.spaceM,
                        top = YooTheme.dimens.spaceXS,
                        end = YooTheme.dimens.spaceM
                    ),
                    label = stringResource(R.string.auth_password_create_second_input_label),
                    isEnabled = !state.isProgress,
                    isPasswordVisible = isSecondPasswordVisible,
                    error = when {
                        // Branch order matters. A valid second password shows no error. If it is
                        // invalid and the local text is empty, the empty-field message wins.
                        // Otherwise the mismatch message appears, for example "abc" typed against
                        // "abcd".
                        state.isValidSecondPassword -> null
                        secondPassword.isEmpty() -> stringResource(R.string.auth_password_create_second_password_empty_error)
                        else -> stringResource(R.string.auth_password_create_second_password_equality_error)
                    },
                    onTextChange = {
                        secondPassword = it
                        onSecondPasswordChanged(it)
                    },
                    onAction = {
                        isSecondPasswordVisible = !isSecondPasswordVisible
                        onShowPassword()
                    }
                )
                // The spinner sits below the fields inside the scroll area and appears only during
                // progress.
                if (state.isProgress) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(YooTheme.dimens.space2XL)
                            .align(Alignment.CenterHorizontally),
                        color = YooTheme.colors.theme.tint
                    )
                }
            }
            // Placed outside the weighted scroll column, so the action button stays visible
            // however long the form is.
            ButtonBlock(
                content = state,
                processType = processType,
                productType = productType,
                offersState = offersState,
                isWithEmail = isWithEmail,
                remoteConfig = remoteConfig,
                onActionClick = onActionClick,
                onOffersClick = onOffersClick
            )
        }
    }
}

@Composable
private fun ButtonBlock(
    content: PasswordCreateUiState.Content,
    processType: ProcessType,
    productType: Config.ProductType,
    offersState: MutableState<Boolean>,
    isWithEmail: Boolean,
    remoteConfig: RemoteConfig,
    onActionClick: () -> Unit,
    onOffersClick: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(vertical = YooTheme.dimens.spaceM)
            .fillMaxWidth()
    ) {
        // The offers switch is left out only for WEBBANKIR, which is also the only product for
        // which GeneratePassword shows its link. As a result, a screen shows the generate link or
        // the offers switch, never both.
        if (productType != Config.ProductType.WEBBANKIR) {
            OffersBlock(
                content = content,
                offersState = offersState,
                onOffersClick = onOffersClick
            )
        }

        // Disabled during progress to match the inputs. This keeps onActionClick from firing again
        // while an action is pending.
        PrimaryButtonView(
            text = stringResource(R.string.auth_password_create_action_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = YooTheme.dimens.spaceM),
            enabled = !content.isProgress,
            onClick = onActionClick
        )
        // The agreement is hidden for CHANGE_PASSWORD and PASSWORD_RECOVERY and shown for every
        // other process type. isWithEmail picks which remote-config title is rendered.
        if (processType !in listOf(ProcessType.CHANGE_PASSWORD, ProcessType.PASSWORD_RECOVERY)) {
            UserAgreement(
                text = if (isWithEmail) {
                    remoteConfig.userWithEmailAgreementTitle
                } else {
                    remoteConfig.userAgreementTitle
                }
            )
        }
    }
}

@Composable
private fun GeneratePassword(
    productType: Config.ProductType,
    isEnabled: Boolean,
    onGenerate: () -> Unit,
) {
    // For any product other than WEBBANKIR this composable emits nothing.
    if (productType == Config.ProductType.WEBBANKIR) {
        Text(
            text = stringResource(R.string.auth_password_create_generate_password),
            modifier = Modifier
                .padding(
                    start = YooTheme.dimens.spaceM,
                    top = YooTheme.dimens.spaceM,
                    end = YooTheme.dimens.spaceM
                )
                .clickable(enabled = isEnabled, role = Role.Button, onClick = onGenerate),
            color = YooTheme.colors.theme.tint,
            style = YooTheme.typography.bodyMedium
        )
    }
}

@Composable
private fun OffersBlock(
    content: PasswordCreateUiState.Content,
    offersState: MutableState<Boolean>,
    onOffersClick: (Boolean) -> Unit
) {
    // Hides the switch while the keyboard is open. The checked value lives in the caller's
    // offersState, so the switch reappears with the same value once the keyboard closes.
    val keyboardOpen by keyboardAsState()
    if (!keyboardOpen) {
        // The click handler flips the shared state first and then reports the new value. Starting
        // from the default true, the first tap reports false.
        ItemSwitchHtmlView(
            stringResource(R.string.auth_password_create_offers, ru.evtatia.sdk.auth.baseHost),
            Modifier.padding(top = YooTheme.dimens.space2XL),
            offersState.value,
            !content.isProgress,
            textStyle = YooTheme.typography.caption1.copy(color = YooTheme.colors.type.secondary),
            onClick = {
                offersState.value = !offersState.value
                onOffersClick(offersState.value)
            }
        )
    }
}

@Composable
private fun PasswordValidation(
    isValidLength: Boolean,
    isValidLetters: Boolean,
    isValidNumbers: Boolean
) {
    // Each row has a fixed testTag so UI tests can find it. Only the first row uses the larger top
    // padding that separates the group from the field above.
    ValidateTextView(
        stringResource(R.string.auth_password_create_validation_symbols_count),
        isValidLength,
        Modifier
            .testTag(tag = "PasswordCreateScreen.validateLengthView")
            .padding(
                start = YooTheme.dimens.spaceM,
                top = YooTheme.dimens.spaceM,
                end = YooTheme.dimens.spaceM
            )
    )
    ValidateTextView(
        stringResource(R.string.auth_password_create_validation_letters),
        isValidLetters,
        Modifier
            .testTag(tag = "PasswordCreateScreen.validateCaseView")
            .padding(
                start = YooTheme.dimens.spaceM,
                top = YooTheme.dimens.space2XS,
                end = YooTheme.dimens.spaceM
            )
    )
    ValidateTextView(
        stringResource(R.string.auth_password_create_validation_numbers),
        isValidNumbers,
        Modifier
            .testTag(tag = "PasswordCreateScreen.validateNumbersView")
            .padding(
                start = YooTheme.dimens.spaceM,
                top = YooTheme.dimens.space2XS,
                end = YooTheme.dimens.spaceM
            )
    )
}

/**
 * Declared on ColumnScope because align(Alignment.CenterHorizontally) is only available inside a
 * Column. That is why it is called from ButtonBlock's Column.
 */
@Composable
private fun ColumnScope.UserAgreement(
    text: String
) {
    // The text is passed to ClickableHtmlText, so the remote-config title is rendered as clickable
    // HTML and centred.
    ClickableHtmlText(
        Modifier
            .testTag(tag = "PasswordCreateScreen.agreementLink")
            .padding(top = YooTheme.dimens.spaceM)
            .padding(horizontal = YooTheme.dimens.spaceM)
            .align(Alignment.CenterHorizontally),
        text,
        YooTheme.typography.caption2.copy(
            color = YooTheme.colors.type.secondary,
            textAlign = TextAlign.Center
        )
    )
}

@Composable
private fun getTitle(processType: ProcessType): String {
    return when (processType) {
        ProcessType.CHANGE_PASSWORD -> stringResource(R.string.auth_password_change_screen_title)
        else -> stringResource(R.string.auth_password_create_screen_title)
    }
}
