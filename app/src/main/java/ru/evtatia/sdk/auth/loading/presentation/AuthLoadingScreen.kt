/*
 * Draws the auth loading screen: a Scaffold whose top bar has a close icon that calls onBack, plus
 * a notice host and a content area that shows either a centred spinner or an error view. Notices
 * read from the channel are shown through a notice service bound to one remembered
 * SnackbarHostState, which is also given to NoticeHost. The error view picks a finishing action or
 * a retry action, depending on whether the failure concerns a social account.
 */
package ru.evtatia.sdk.auth.loading.presentation


import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
internal fun AuthLoadingScreen(
    state: AuthLoadingUiState,
    notices: ReceiveChannel<Notice>,
    onFinish: () -> Unit,
    onReload: () -> Unit,
    onBack: () -> Unit,
) {
    // Remembered so queued notices are not lost on recomposition, and shared by the service and
    // NoticeHost so notices show in this Scaffold's snackbar slot.
    val composerHolder = remember { SnackbarHostState() }
    val showNoticeService = rememberNoticeService(composerHolder)
    notices observe {
        it.show(showNoticeService)
    }
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            TopBarDefault(
                title = "",
                navigationPainter = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBack,
            )
        },
        snackbarHost = {
            NoticeHost(composerHolder, showNoticeService)
        },
        backgroundColor = YooTheme.colors.theme.tintBg,
    ) { paddingValues ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)) {
            // Progress and Error are the only states handled here, and each one fills the padded
            // Box.
            when (state) {
                is AuthLoadingUiState.Progress -> {
                    ProgressState()
                }
                is AuthLoadingUiState.Error -> {
                    ErrorState(state, onFinish, onReload)
                }
            }
        }
    }
}

@Composable
private fun BoxScope.ProgressState() {
    CircularProgressIndicator(
        modifier = Modifier
            .padding(horizontal = YooTheme.dimens.spaceS)
            .size(YooTheme.dimens.space4XL)
            .align(Alignment.Center),
        color = YooTheme.colors.theme.tint,
        strokeWidth = YooTheme.dimens.space2XS,
    )
}

@Composable
private fun ErrorState(
    state: AuthLoadingUiState.Error,
    onFinish: () -> Unit,
    onReload: () -> Unit
) {
    // A social-account failure gets a title and an action that calls onFinish, which ends the flow
    // instead of retrying. Any other error shows only the failure text, and its try-again action
    // calls onReload.
    if (state.isSocialAccountFailure) {
        EmptyStateLargeView(
            modifier = Modifier.fillMaxSize(),
            icon = painterResource(R.drawable.ic_close_m),
            title = stringResource(R.string.auth_oauth_failure_title),
            description = state.failure,
            actionText = stringResource(R.string.auth_oauth_failure_action),
            onAction = onFinish,
        )
    } else {
        EmptyStateLargeView(
            modifier = Modifier.fillMaxSize(),
            icon = painterResource(R.drawable.ic_close_m),
            description = state.failure,
            actionText = stringResource(R.string.auth_action_try_again),
            onAction = onReload,
        )
    }
}
