/*
 * Renders the screen shown when authorization cannot be finished. It has a top bar with a close
 * button, a snackbar host fed from a notice channel and, once the state is Content, a title, the
 * failure message and action buttons. Clicks are passed straight to the caller's callbacks. Across
 * recompositions the screen keeps only the snackbar state and the notice manager.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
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
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * Authorization finish failure screen.
 */
@Composable
internal fun AuthFinishingFailureScreen(
    state: AuthFinishingFailureUiState,
    notices: ReceiveChannel<Notice>,
    onSupportClick: () -> Unit,
    onActionClick: () -> Unit,
    onBack: () -> Unit,
) {
    // Remembered so the snackbar state survives recomposition. The same instance goes to both the
    // notice service and NoticeHost, so notices shown through the manager appear in this
    // Scaffold's snackbar slot.
    val holder = remember { SnackbarHostState() }
    val manager = rememberNoticeService(holder)

    // Each notice received from the channel is shown through the manager tied to the holder above.
    notices.observe { it.show(manager) }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(
                title = "",
                navigationPainter = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBack,
            )
        },
        snackbarHost = { NoticeHost(holder, manager) },
        backgroundColor = YooTheme.colors.theme.tintBg
    ) { padding ->

        Box(modifier = Modifier.padding(padding)) {
            // For Init nothing is drawn here, so only the top bar and background are visible until
            // Content arrives.
            if (state is AuthFinishingFailureUiState.Content) {
                ContentState(
                    state,
                    onSupportClick,
                    onActionClick
                )
            }
        }
    }
}

/**
 * Puts the title and failure text at the top, with the optional support button above the primary
 * button at the bottom.
 */
@Composable
private fun ContentState(
    content: AuthFinishingFailureUiState.Content,
    onSupportClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    val theme = YooTheme
    val dimens = theme.dimens

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this column all the height the buttons leave free, pushing them to the
        // bottom. With fill = true it takes that space even when the text is short.
        Column(
            modifier = Modifier.weight(1f, fill = true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = stringResource(R.string.auth_finishing_failure_title),
                modifier = Modifier.padding(horizontal = dimens.spaceM),
                style = theme.typography.title1,
            )

            Text(
                text = content.failure,
                modifier = Modifier.padding(
                    start = dimens.spaceM,
                    top = dimens.spaceM,
                    end = dimens.spaceM
                ),
                style = theme.typography.body.copy(
                    color = theme.colors.type.secondary
                ),
            )
        }

        // Shown only when the state asks for it; Content defaults this flag to false.
        if (content.showSupportButton) {
            SecondaryButtonView(
                text = stringResource(R.string.auth_finishing_failure_support_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimens.spaceM,
                        top = dimens.spaceM,
                        end = dimens.spaceM,
                    ),
                onClick = onSupportClick
            )
        }

        // Padded on every side, so its top inset forms the gap below the support button, which has
        // no bottom padding of its own.
        PrimaryButtonView(
            text = stringResource(R.string.auth_finishing_failure_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimens.spaceM),
            onClick = onActionClick
        )
    }
}
