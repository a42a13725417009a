/*
 * Renders the nickname entry screen as a scaffold with a top bar, a notice host, a scrollable
 * title and input, and a submit button pinned below them. Notices arrive through a channel and are
 * shown through a service bound to the same SnackbarHostState that NoticeHost displays. Each edit
 * is checked against a length limit before it is reported upward. Progress and the button's
 * enabled state come from the state the caller passes back in.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
internal fun NicknameScreen(
    state: NicknameUiState.Content,
    notices: ReceiveChannel<Notice>,
    title: String,
    onNicknameChanged: (String) -> Unit,
    onActionClick: () -> Unit,
    onBack: () -> Unit,
) {
    // The host state is remembered so queued notices survive recomposition. The same instance goes
    // to both the notice service and NoticeHost, which is what makes shown notices appear in the
    // visible host.
    val noticeHolder = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(noticeHolder)
    notices.observe { notice ->
        notice.show(noticeService)
    }

    // imePadding on the whole scaffold lifts its content, including the bottom button, above the
    // soft keyboard.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            TopBarDefault(
                navigationPainter = null,
                content = {
                    NicknameTopBarContent(onBack = onBack)(this)
                },
            )
        },
        snackbarHost = {
            NoticeHost(
                noticeHolder,
                noticeService,
            )
        },
        backgroundColor = YooTheme.colors.theme.tintBg,
        content = { paddingValues ->
            Box(
                modifier = Modifier.padding(paddingValues),
            ) {
                ContentState(
                    content = state,
                    title = title,
                    onNicknameChanged = onNicknameChanged,
                    onActionClick = onActionClick,
                )
            }
        },
    )
}

@Composable
private fun ContentState(
    content: NicknameUiState.Content,
    title: String,
    onNicknameChanged: (String) -> Unit,
    onActionClick: () -> Unit,
) {
    // remember has no key, so the field keeps its own text after the first composition, and later
    // values of content.nickname do not overwrite it.
    val nicknameState = remember { mutableStateOf(content.nickname) }
    // The button follows the nickname in the caller's state, not the local field text, so an empty
    // nickname there, such as the default, disables it.
    val buttonEnabled = content.nickname.isNotEmpty()

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // weight(1f) gives this column all the height the button leaves free, so the button stays
        // at the bottom while the title and input scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            Text(
                text = title,
                style = YooTheme.typography.title1,
                modifier = Modifier
                    .padding(horizontal = YooTheme.dimens.spaceM)
                    .testTag("NicknameScreenTestTags.titleText"),
            )
            TextInputView(
                value = nicknameState.value,
                onValueChange = {
                    // input longer than the limit is ignored, not truncated
                    if (it.length <= NICKNAME_MAX_LENGTH) {
                        // For example, a 100-character value is stored and reported, while a paste
                        // that would reach 101 characters leaves both the field and
                        // onNicknameChanged untouched.
                        nicknameState.value = it
                        onNicknameChanged.invoke(it)
                    }
                },
                label = stringResource(R.string.auth_nickname_input_label),
                enabled = !content.isProgress,
                singleLine = true,
                modifier = Modifier
                    .padding(start = YooTheme.dimens.spaceM, top = YooTheme.dimens.space2XL, end = YooTheme.dimens.spaceM)
                    .testTag("NicknameScreenTestTags.nicknameInput"),
            )
        }
        // isProgress and buttonEnabled are passed by position, so their order must match
        // PrimaryButtonView's parameters.
        PrimaryButtonView(
            stringResource(R.string.auth_nickname_action_text),
            Modifier
                .padding(start = YooTheme.dimens.spaceM, top = YooTheme.dimens.spaceL, end = YooTheme.dimens.spaceM, bottom = YooTheme.dimens.spaceM)
                .fillMaxWidth(1f)
                .testTag("NicknameScreenTestTags.submitButton"),
            content.isProgress,
            buttonEnabled,
            onActionClick,
        )
    }
}

/**
 * The maximum accepted nickname length, counted as String.length.
 */
private const val NICKNAME_MAX_LENGTH = 100
