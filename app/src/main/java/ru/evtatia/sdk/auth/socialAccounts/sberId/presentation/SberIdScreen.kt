/*
 * Renders the Sber ID binding screen from a UI state. It shows a top bar with a back action, a
 * notice host for one-off messages, and a body that is blank for Empty or shows a pending view
 * with a retry action for Waiting. Notices arrive on a channel separate from the state, so
 * transient messages are not part of SberIdUiState. The caller supplies both callbacks, and the
 * only state the screen keeps is the snackbar host.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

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
fun SberIdScreen(
    state: SberIdUiState,
    notices: ReceiveChannel<Notice>,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    // Remembered so the same host survives recomposition. It is shared by the notice service and
    // by NoticeHost below, which is how a notice shown through the service appears on screen.
    val holder = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(holder)
    // Each notice received from the channel is shown through the service built on that shared
    // host.
    notices.observe { notice -> notice.show(noticeService) }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(
                title = "",
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            NoticeHost(
                hostState = holder,
                noticeService = noticeService
            )
        },
        backgroundColor = YooTheme.colors.theme.tintBg
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            when (state) {
                // Empty draws nothing in the body, leaving only the top bar and background.
                SberIdUiState.Empty -> Unit
                SberIdUiState.Waiting -> WaitingState(onRetry = onRetry)
            }
        }
    }
}

@Composable
private fun WaitingState(onRetry: () -> Unit) {
    EmptyStateLargeView(
        modifier = Modifier
            .fillMaxSize(),
        icon = painterResource(R.drawable.ic_pending_m),
        title = stringResource(R.string.auth_bindind_sber_id_waiting_title),
        description = stringResource(R.string.auth_bindind_social_account_waiting_subtitle),
        actionText = stringResource(R.string.auth_bindind_social_account_waiting_action),
        onAction = onRetry,
    )
}
