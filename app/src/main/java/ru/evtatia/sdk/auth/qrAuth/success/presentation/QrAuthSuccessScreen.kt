/*
 * Shows the last screen of QR sign-in: a large empty-state block with an apply icon, a title and a
 * subtitle, above a full-width button. Notices that arrive on the channel are shown through a
 * notice service bound to the same snackbar state that the scaffold's NoticeHost draws, so they
 * appear over this screen. The close icon in the top bar and the button both call onBack.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.QrAuthConfig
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
fun QrAuthSuccessScreen(notices: ReceiveChannel<Notice>, config: QrAuthConfig?, onBack: () -> Unit) {
    // The snackbar state is remembered so it lasts across recompositions, and the notice service
    // and NoticeHost must share this one instance for shown notices to reach the host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    notices.observe {
        it.show(noticeService)
    }

    Scaffold(
        topBar = {
            TopBarDefault(
                title = "",
                navigationPainter = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeService)
        },
        backgroundColor = YooTheme.colors.theme.tintBg
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Weight 1f gives the empty state all the height left over after the button, which
            // keeps the button at the bottom of the screen.
            Column(modifier = Modifier.weight(1f)) {
                // A subtitle from config wins; if config is null or its authQrSuccessSubtitle is
                // null, the bundled string resource is used.
                EmptyStateLargeView(
                    modifier = Modifier.fillMaxSize(),
                    icon = painterResource(R.drawable.ic_apply_m),
                    title = stringResource(R.string.auth_qr_success_title),
                    description = config?.authQrSuccessSubtitle
                        ?: stringResource(R.string.auth_qr_success_subtitle),
                )
            }
            // This calls the same onBack as the close icon, and spaceM padding on the sides and
            // bottom keeps the button off the edges.
            PrimaryButtonView(
                text = stringResource(R.string.auth_qr_success_ok),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = YooTheme.dimens.spaceM,
                        end = YooTheme.dimens.spaceM, bottom = YooTheme.dimens.spaceM),
                onClick = onBack
            )
        }
    }
}
