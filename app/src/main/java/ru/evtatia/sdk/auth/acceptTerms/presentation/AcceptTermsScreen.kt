/*
 * Renders the terms-acceptance screen: a top bar with a close icon, a scrolling column with title,
 * HTML description and optional SDK version caption, and a primary action button below it. The
 * title, description and button text come from config.remoteConfig, and each falls back to an
 * empty string when remoteConfig or the field is null. Notices from the channel are posted through
 * a notice service. That service is bound to the same SnackbarHostState that the Scaffold's
 * NoticeHost displays, so both must share that one instance. From the state, only isProgress is
 * read, and it is passed to the button.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
fun AcceptTermsScreen(
    state: AcceptTermsUiState.Content,
    notices: ReceiveChannel<Notice>,
    config: Config,
    onBack: () -> Unit,
    onActionClick: () -> Unit
) {
    val remoteConfig = config.remoteConfig
    // remember keeps a single SnackbarHostState across recompositions. Without it, each
    // recomposition would build a new host state, and the notice service and NoticeHost would stop
    // pointing at the same queue.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each received notice shows itself through noticeService, which feeds snackbarHostState and
    // so surfaces in NoticeHost below.
    notices.observe {
        it.show(noticeService)
    }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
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
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {

            // with(YooTheme) brings dimens, typography and colors into scope for the nested
            // content. The inner column's weight(1f) takes the height left after the button, so
            // long terms scroll while the button stays at the bottom.
            with(YooTheme) {

                // Scrollable terms content above the action button
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = dimens.spaceM),
                        text = remoteConfig?.acceptTermsScreenTitle.orEmpty(),
                        style = typography.title2
                    )

                    // The description is treated as HTML with clickable parts and drawn in the
                    // secondary text colour.
                    ClickableHtmlText(
                        modifier = Modifier
                            .padding(start = dimens.spaceM, top = dimens.spaceM, end = dimens.spaceM),
                        text = remoteConfig?.acceptTermsScreenDescription.orEmpty(),
                        style = typography.body.copy(color = colors.type.secondary)
                    )

                    // The version caption is added only when partnerCardsSdkVersion is non-null,
                    // and that value fills the argument of the auth_sdk_version string.
                    config.partnerCardsSdkVersion?.let {
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = dimens.spaceM, end = dimens.spaceM,
                                    top = dimens.space3XL
                                ),
                            text = stringResource(R.string.auth_sdk_version, it),
                            color = colors.type.disable,
                            style = typography.caption1
                        )
                    }
                }

                // The button sits outside the scrolling column, so it stays visible at any text
                // length. isProgress comes straight from the UI state.
                PrimaryButtonView(
                    modifier = Modifier
                        .padding(
                            start = dimens.spaceM, end = dimens.spaceM,
                            top = dimens.spaceL, bottom = dimens.spaceM
                        )
                        .fillMaxWidth(),
                    text = remoteConfig?.acceptTermsScreenActionText.orEmpty(),
                    isProgress = state.isProgress,
                    onClick = onActionClick
                )
            }
        }
    }
}
