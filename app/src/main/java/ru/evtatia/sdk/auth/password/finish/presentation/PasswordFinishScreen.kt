/*
 * Draws the password-finish screen in Compose: a Scaffold with a close-icon top bar, a snackbar
 * host for notices and a body chosen by the UI state. Only the Content state fills the body, with
 * an icon, title and text above a full-width primary button. Notices are read from the channel
 * passed in and shown through a notice service. That service and the Scaffold's NoticeHost share
 * one SnackbarHostState, so notices surface in this screen's host. The back and action callbacks
 * are passed straight to the close icon and the button.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateLargeView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
fun PasswordFinishScreen(
    state: PasswordFinishUiState,
    notices: ReceiveChannel<Notice>,
    onBack: () -> Unit,
    onActionClick: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions, so the notice service and
    // NoticeHost below keep pointing at the same host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each Notice received from the channel is shown through the service built on the shared host
    // state.
    notices.observe { it.show(noticeService) }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(
                title = "",
                navigationPainter = painterResource(id = R.drawable.ic_close_m),
                onNavigationClick = onBack
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
        backgroundColor = YooTheme.colors.theme.tintBg,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // ContentState needs the ColumnScope of the enclosing Column as its receiver, which is
            // why the branch is placed inside it.
            when (state) {
                is PasswordFinishUiState.Content -> ContentState(onActionClick = onActionClick)
                // Nothing is drawn for the login state
                is PasswordFinishUiState.Login -> Unit
            }
        }
    }
}

/**
 * The ColumnScope receiver gives access to weight, so this can only be called from inside a
 * Column.
 */
@Composable
private fun ColumnScope.ContentState(onActionClick: () -> Unit) {
    // weight(1f) gives this column all the height left over after the button is measured, which
    // pins the button to the bottom edge.
    Column(modifier = Modifier.weight(1f)) {
        EmptyStateLargeView(
            modifier = Modifier.fillMaxSize(),
            icon = painterResource(id = R.drawable.ic_apply_m),
            title = stringResource(id = R.string.auth_change_password_finish_title),
            description = stringResource(R.string.auth_change_password_finish_text)
        )
    }
    // Padding comes before fillMaxWidth, so the button spans the full width minus spaceM on each
    // side and sits spaceM above the bottom.
    PrimaryButtonView(
        text = stringResource(id = R.string.auth_change_password_finish_button),
        modifier = Modifier
            .padding(
                start = YooTheme.dimens.spaceM,
                end = YooTheme.dimens.spaceM,
                bottom = YooTheme.dimens.spaceM
            )
            .fillMaxWidth(),
        onClick = onActionClick
    )
}
