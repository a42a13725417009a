/*
 * Draws the OAuth failure screen: a scaffold with a top bar whose back navigation calls onBack, a
 * snackbar notice host, and a large empty-state view whose action calls onActionClick. Notices
 * come in through a channel and are shown by a notice service tied to the same snackbar state the
 * host displays.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import androidx.compose.foundation.layout.Box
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
internal fun OauthFailureScreen(
    state: OauthFailureUiState,
    notices: ReceiveChannel<Notice>,
    onActionClick: () -> Unit,
    onBack: () -> Unit,
) {
    // Remembered so it survives recomposition; this one instance goes to both the notice service
    // and NoticeHost, linking where notices are sent with where they appear.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each notice taken from the channel is shown through noticeService.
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
            NoticeHost(snackbarHostState, noticeService)
        },
        backgroundColor = YooTheme.colors.theme.tintBg
    ) { paddingValues ->
        Box(Modifier.padding(paddingValues)) {
            // Only Content is handled; it is drawn inside the scaffold's padding values, so it
            // stays clear of the top bar.
            when (state) {
                is OauthFailureUiState.Content -> ContentState(onActionClick)
            }
        }
    }
}

@Composable
private fun ContentState(onActionClick: () -> Unit) {
    // Padding comes before fillMaxSize, so the view fills what is left inside the spaceM side
    // margins.
    EmptyStateLargeView(
        modifier = Modifier
            .padding(horizontal = YooTheme.dimens.spaceM)
            .fillMaxSize(),
        icon = painterResource(R.drawable.ic_close_m),
        title = stringResource(R.string.auth_oauth_failure_title),
        description = stringResource(R.string.auth_oauth_failure_subtitle),
        actionText = stringResource(R.string.auth_oauth_failure_action),
        onAction = onActionClick,
    )
}
