/*
 * Renders the final consent step of an authorization flow as a Compose screen driven by a single
 * AuthFinishingSuccessUiState. The top-level composable wires a scaffold with a shared snackbar
 * host for notices, then picks one of three private bodies by state type: a consent view with
 * allow and reject buttons, a centered spinner, or an error view with a retry action. All user
 * actions go back to the caller through the passed lambdas, and the screen holds no state of its
 * own beyond the remembered snackbar host.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButtonView
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateLargeView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * Stateless entry point: the caller supplies the current state and a channel of notices, and
 * receives every click through the given callbacks.
 */
@Composable
internal fun AuthFinishingSuccessScreen(
    state: AuthFinishingSuccessUiState,
    notices: ReceiveChannel<Notice>,
    onReject: () -> Unit,
    onAccess: () -> Unit,
    onReloadAccount: () -> Unit,
    onReloadAcquire: () -> Unit,
    onBack: () -> Unit,
) {
    // Remembered so the same host survives recomposition, letting the notice service and
    // NoticeHost below work on one shared snackbar queue.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)

    // Each notice delivered from the channel is shown through the notice service, which displays
    // it in the scaffold's snackbar host.
    notices.observe { it.show(noticeService) }

    // The close icon appears only while progress or an error is shown; in the Content state the
    // navigation painter is null, so the only ways out are the two action buttons.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(
                title = "",
                navigationPainter =
                if (state is AuthFinishingSuccessUiState.Content)
                    null
                else
                    painterResource(id = R.drawable.ic_close_m),
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            NoticeHost(
                hostState = snackbarHostState,
                noticeService = noticeService
            )
        },
        backgroundColor = YooTheme.colors.theme.tintBg
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            // The when has no else branch, so a new state subtype will not compile until it is
            // handled here.
            when (state) {
                is AuthFinishingSuccessUiState.Content -> ContentState(state, onReject, onAccess)
                is AuthFinishingSuccessUiState.Progress -> ProgressState()
                is AuthFinishingSuccessUiState.Error -> ErrorState(state, onReloadAccount, onReloadAcquire)
            }
        }
    }
}

@Composable
private fun ContentState(
    content: AuthFinishingSuccessUiState.Content,
    onReject: () -> Unit,
    onAccess: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Weight 1f gives the text block all leftover height, pinning both buttons to the bottom
        // of the screen.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(id = R.string.auth_allow_access_title),
                modifier = Modifier.padding(horizontal = YooTheme.dimens.spaceM),
                style = YooTheme.typography.title1
            )
            // The application title from the state is placed into the localized subtitle template.
            val subtitle = stringResource(
                id = R.string.auth_allow_access_subtitle,
                content.applicationInfo.title
            )
            // Each requested permission title on its own dash-prefixed line
            val permissions = content.applicationInfo.scopes.flatMap { it.titles }
                .joinToString("") { "\u2014 $it\n" }
            // Permission lines are appended straight after the subtitle with no separator; for
            // scopes with titles [Read] and [Pay, Send] the text ends with three dash lines, and
            // with no scopes only the subtitle shows.
            Text(
                text = "$subtitle$permissions",
                modifier = Modifier.padding(
                    start = YooTheme.dimens.spaceM,
                    top = YooTheme.dimens.spaceM,
                    end = YooTheme.dimens.spaceM
                ),
                style = YooTheme.typography.body.copy(
                    color = YooTheme.colors.type.secondary
                )
            )
        }
        // The primary button grants access via onAccess, and the secondary button below it rejects
        // via onReject.
        PrimaryButtonView(
            text = stringResource(id = R.string.auth_allow_access_positive_action),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.dimens.spaceM,
                    end = YooTheme.dimens.spaceM,
                    bottom = YooTheme.dimens.spaceM
                ),
            onClick = onAccess
        )
        SecondaryButtonView(
            text = stringResource(id = R.string.auth_allow_access_negative_action),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.dimens.spaceM,
                    end = YooTheme.dimens.spaceM,
                    bottom = YooTheme.dimens.spaceM
                ),
            onClick = onReject
        )
    }
}

/**
 * Both error kinds share one layout and message text; only the retry target differs.
 */
@Composable
private fun ErrorState(
    error: AuthFinishingSuccessUiState.Error,
    onReloadAccount: () -> Unit,
    onReloadAcquire: () -> Unit
) {
    // The retry callback is picked by subtype: an ErrorAccount failure calls onReloadAccount, an
    // ErrorAcquire failure calls onReloadAcquire.
    EmptyStateLargeView(
        modifier = Modifier.fillMaxSize(),
        icon = painterResource(id = R.drawable.ic_close_m),
        description = error.failure,
        actionText = stringResource(id = R.string.auth_action_try_again),
        onAction = when (error) {
            is AuthFinishingSuccessUiState.Error.ErrorAccount -> onReloadAccount
            is AuthFinishingSuccessUiState.Error.ErrorAcquire -> onReloadAcquire
        }
    )
}

/**
 * Declared on BoxScope so the indicator can use align, which centers it within the Box that hosts
 * the screen body.
 */
@Composable
private fun BoxScope.ProgressState() {
    CircularProgressIndicator(
        modifier = Modifier
            .padding(horizontal = YooTheme.dimens.spaceS)
            .size(YooTheme.dimens.space4XL)
            .align(Alignment.Center),
        color = YooTheme.colors.type.success,
        strokeWidth = YooTheme.dimens.space2XS,
    )
}
