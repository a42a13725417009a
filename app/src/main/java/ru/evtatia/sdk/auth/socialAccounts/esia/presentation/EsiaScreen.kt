/*
 * Renders the ESIA binding screen as a Scaffold with an untitled top bar whose navigation click
 * calls onBack, a snackbar slot for notices, and a body chosen by the UI state. Notices arriving
 * on the channel are shown through a notice service built on one remembered SnackbarHostState,
 * which NoticeHost also receives. Only the Waiting state fills the body, with a retry prompt;
 * other states leave the column empty.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateLargeView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
fun EsiaScreen(
    state: EsiaUiState,
    notices: ReceiveChannel<Notice>,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    // Remembered so the snackbar queue survives recomposition; this single instance backs both the
    // notice service and NoticeHost.
    val noticeData = remember { SnackbarHostState() }

    val noticeService = rememberNoticeService(noticeData)

    // Each Notice taken from the channel shows itself through the service, so it lands in this
    // Scaffold's snackbar host.
    notices.observe { it.show(noticeService) }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(title = "", onNavigationClick = onBack)
        },
        snackbarHost = {
            NoticeHost(
                noticeData,
                noticeService
            )
        },
        backgroundColor = YooTheme.colors.theme.tintBg,
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // Empty, and any other non-Waiting state, draws nothing inside the padded column.
            if (state is EsiaUiState.Waiting) {
                WaitingState(onRetry = onRetry)
            }
        }
    }
}

/**
 * Full-size empty-state view with a pending icon; its action button forwards to onRetry.
 */
@Composable
private fun WaitingState(
    onRetry: () -> Unit,
) {
    EmptyStateLargeView(
        modifier = Modifier.fillMaxSize(),
        icon = painterResource(id = R.drawable.ic_pending_m),
        title = stringResource(id = R.string.auth_bindind_esia_waiting_title),
        description = stringResource(id = R.string.auth_bindind_social_account_waiting_subtitle),
        actionText = stringResource(id = R.string.auth_bindind_social_account_waiting_action),
        onAction = onRetry,
    )
}
