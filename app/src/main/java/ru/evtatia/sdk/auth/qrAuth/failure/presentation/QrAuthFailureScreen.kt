/*
 * Renders the QR sign-in failure screen. A top bar has a close icon wired to onBack. Its body is
 * an empty-state view whose title and description come from the state's failure, with a rescan
 * action wired to onRetryScan. Notices from the channel show as snackbars through a notice service
 * that is bound to the same SnackbarHostState as the Scaffold's NoticeHost.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateLargeView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
fun QrAuthFailureScreen(
    state: QrAuthFailureUiState.Content,
    notices: ReceiveChannel<Notice>,
    onBack: () -> Unit,
    onRetryScan: () -> Unit
) {
    // The host state is kept across recompositions, so the service and NoticeHost below share one
    // instance and notices reach the visible snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }
    val service = rememberNoticeService(snackbarHostState)

    // Each received Notice shows itself through the service rather than touching the snackbar
    // state directly.
    notices.observe {
        it.show(service)
    }

    // imePadding makes the layout move up with the soft keyboard.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            TopBarDefault(
                title = "",
                navigationPainter = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBack
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, service) },
        backgroundColor = YooTheme.colors.theme.tintBg,
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // The box fills the padded column, giving the empty-state view the whole area
                // below the top bar.
                Box(modifier = Modifier.fillMaxSize()) {
                    EmptyStateLargeView(
                        title = state.failure.mapFailureTitle(),
                        actionText = stringResource(R.string.auth_qr_failure_rescan),
                        description = state.failure.mapFailureSubtitle(),
                        icon = painterResource(R.drawable.ic_close_m),
                        onAction = onRetryScan
                    )
                }
            }
        }
    )
}

/**
 * The title has three cases: a RulesViolationFailure uses the time-out string, null uses the
 * canceled string, and any other failure uses the generic failure string.
 */
@Composable
private fun Failure?.mapFailureTitle(): String {
    return when (this) {
        is RulesViolationFailure -> stringResource(R.string.auth_qr_failure_title_time_out)
        null -> stringResource(R.string.auth_qr_failure_title_canceled)
        else -> stringResource(R.string.auth_qr_failure_title_fail)
    }
}

/**
 * The subtitle uses the refresh string for both a RulesViolationFailure and null, and the failure
 * subtitle only for other failures.
 */
@Composable
private fun Failure?.mapFailureSubtitle(): String {
    return when (this) {
        is RulesViolationFailure -> stringResource(R.string.auth_qr_failure_subtitle_refresh)
        null -> stringResource(R.string.auth_qr_failure_subtitle_refresh)
        else -> stringResource(R.string.auth_qr_failure_subtitle_fail)
    }
}
