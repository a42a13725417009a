package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.QrAuthConfig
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
 * The request of a QR sign-in on another device: it loads when the screen opens; its content offers
 * to sign the device in or to deny; a failed load retries the load, a failed accept the accept.
 */
@Composable
internal fun QrAuthInfoScreen(
    uiState: QrAuthInfoUiState,
    notification: ReceiveChannel<Notice>,
    config: QrAuthConfig?,
    onBack: () -> Unit,
    loadInfo: () -> Unit,
    onDenyQrAuthRequest: () -> Unit,
    onAcceptQrAuthRequest: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    notification.observe { it.show(noticeService) }
    LaunchedEffect(Unit) { loadInfo() }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(title = "", navigationPainter = painterResource(R.drawable.ic_close_m), onNavigationClick = onBack)
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
        backgroundColor = YooTheme.colors.theme.tintBg,
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            when (uiState) {
                QrAuthInfoUiState.Progress -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = YooTheme.colors.theme.tint)
                }
                is QrAuthInfoUiState.Content -> {
                    Column(modifier = Modifier.weight(1f).padding(horizontal = YooTheme.dimens.spaceM)) {
                        Text(stringResource(R.string.auth_qr_info_title), style = YooTheme.typography.title2)
                        Text(
                            uiState.info,
                            modifier = Modifier.padding(top = YooTheme.dimens.spaceL),
                            style = YooTheme.typography.body.copy(color = YooTheme.colors.type.secondary)
                        )
                    }
                    val buttonModifier = Modifier.padding(bottom = YooTheme.dimens.spaceM, start = YooTheme.dimens.spaceM, end = YooTheme.dimens.spaceM).fillMaxWidth()
                    PrimaryButtonView(stringResource(R.string.auth_qr_info_accept), buttonModifier, onClick = onAcceptQrAuthRequest)
                    SecondaryButtonView(text = stringResource(R.string.auth_qr_info_deny), modifier = buttonModifier, onClick = onDenyQrAuthRequest)
                }
                is QrAuthInfoUiState.ErrorInfo -> Failure(uiState.failure, loadInfo)
                is QrAuthInfoUiState.ErrorAccept -> Failure(uiState.failure, onAcceptQrAuthRequest)
            }
        }
    }
}

@Composable
private fun Failure(failure: String, onRetry: () -> Unit) {
    EmptyStateLargeView(
        modifier = Modifier.padding(horizontal = YooTheme.dimens.spaceM).fillMaxSize(),
        icon = painterResource(R.drawable.ic_close_m),
        description = failure,
        actionText = stringResource(R.string.auth_action_try_again),
        onAction = onRetry,
    )
}
