/*
 * Renders an email-entry screen in Compose. It has a top bar that navigates back, a scrollable
 * title block and email field, and a primary action button pinned below them. The typed text lives
 * in the screen's own remembered state, seeded from initialEmail, and every edit is forwarded to
 * the caller. Progress, validity and error come from the caller's Content. Notices arriving on the
 * channel are shown through a snackbar-backed service. The isEmailEnterScreen flag decides whether
 * the title, subtitle and button text come from remote config or from local string resources.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import androidx.compose.material.SnackbarHostState
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
fun EmailEnterScreen(
    content: EmailEnterUiState.Content,
    notices: ReceiveChannel<Notice>,
    config: Config,
    remoteConfig: RemoteConfig?,
    isEmailEnterScreen: Boolean,
    initialEmail: String? = null,
    onEmailChanged: (String) -> Unit,
    onBack: () -> Unit,
    onActionClick: () -> Unit
) {
    // The host state is remembered so one instance survives recomposition. Both noticeService and
    // NoticeHost use it, which makes notices shown through the service appear in the scaffold's
    // snackbar slot.
    val noticeData = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(noticeData)

    // Each notice taken from the channel is displayed through noticeService, so it lands in the
    // NoticeHost below.
    notices.observe { notice -> notice.show(noticeService) }

    // The initial email is read only on first composition, and a null value gives an empty field.
    // A later change to initialEmail does not reset text the user has already typed.
    var text: String by remember {
        mutableStateOf(initialEmail ?: "")
    }

    // This is keyed on onEmailChanged, so passing a new callback rebuilds the lambda. The local
    // text is updated first so the field echoes the input, then the caller is notified.
    val onEmailTextChanged = remember(onEmailChanged) {
        { newText: String ->
            text = newText
            onEmailChanged(newText)
        }
    }

    // imePadding shrinks the scaffold by the keyboard's height, so the pinned button stays visible
    // above the keyboard.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            TopBarDefault(
                title = "",
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            NoticeHost(noticeData, noticeService)
        },
        backgroundColor = YooTheme.colors.theme.tintBg,
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // weight(1f) gives this column all the height left after the button. Only the
                // title and field scroll, and the button stays at the bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    TitleBlock(config, remoteConfig, isEmailEnterScreen)

                    // The field locks while content.isProgress is true, so the email cannot change
                    // during a pending action.
                    TextInputView(
                        value = text,
                        onValueChange = onEmailTextChanged,
                        modifier = Modifier.padding(
                            start = YooTheme.dimens.spaceM,
                            top = YooTheme.dimens.spaceM,
                            end = YooTheme.dimens.spaceM
                        ),
                        label = stringResource(R.string.auth_email_enter_input_label),
                        hint = stringResource(R.string.auth_email_enter_input_hint),
                        enabled = content.isProgress.not(),
                        error = content.error,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                    )
                }

                // The click passes no text, so the caller must rely on the values it received
                // through onEmailChanged. The button is enabled only when content.emailIsValid is
                // true.
                PrimaryButtonView(
                    text = if (isEmailEnterScreen) {
                        // The label is empty when remoteConfig or its emailEnterActionText is
                        // null.
                        remoteConfig?.emailEnterActionText ?: ""
                    } else {
                        stringResource(R.string.auth_email_enter_action_text)
                    },
                    modifier = Modifier
                        .padding(
                            start = YooTheme.dimens.spaceM,
                            top = YooTheme.dimens.spaceL,
                            end = YooTheme.dimens.spaceM,
                            bottom = YooTheme.dimens.spaceM
                        )
                        .fillMaxWidth(),
                    isProgress = content.isProgress,
                    enabled = content.emailIsValid,
                    onClick = onActionClick
                )
            }
        }
    )
}

/**
 * When isEmailEnterScreen is true, the title and subtitle come from remoteConfig and fall back to
 * empty text when it is null. Otherwise both come from local resources.
 */
@Composable
internal fun TitleBlock(config: Config,
                        remoteConfig: RemoteConfig?,
                        isEmailEnterScreen: Boolean,
) {
    // The two branches share the same layout: the subtitle sits spaceL below the title with
    // secondary colour, and only the text sources differ.
    if (isEmailEnterScreen) {
        Text(
            modifier = Modifier.padding(horizontal = YooTheme.dimens.spaceM),
            text = remoteConfig?.emailEnterScreenTitle ?: "",
            style = YooTheme.typography.title1
        )

        Text(
            modifier = Modifier.padding(
                start = YooTheme.dimens.spaceM,
                top = YooTheme.dimens.spaceL,
                end = YooTheme.dimens.spaceM
            ),
            text = remoteConfig?.emailEnterScreenSubtitle ?: "",
            style = YooTheme.typography.body,
            color = YooTheme.colors.type.secondary
        )
    } else {
        Text(
            modifier = Modifier.padding(horizontal = YooTheme.dimens.spaceM),
            text = stringResource(R.string.auth_email_enter_screen_title),
            style = YooTheme.typography.title1
        )

        Text(
            modifier = Modifier.padding(
                start = YooTheme.dimens.spaceM,
                top = YooTheme.dimens.spaceL,
                end = YooTheme.dimens.spaceM
            ),
            text = when (config.emailFillingReason) {
                // With no filling reason set, the generic other-reason text is shown. Each named
                // reason selects its own explanation.
                null -> stringResource(R.string.auth_email_enter_info_other_reason)
                Config.EmailFillingReason.UPGRADE_STATUS -> stringResource(R.string.auth_email_enter_info_upgrade_status_reason)
                Config.EmailFillingReason.STATEMENTS -> stringResource(R.string.auth_email_enter_info_statements_reason)
            },
            style = YooTheme.typography.body,
            color = YooTheme.colors.type.secondary
        )
    }
}
