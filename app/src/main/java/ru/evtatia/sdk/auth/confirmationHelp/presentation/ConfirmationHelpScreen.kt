/*
 * Draws the help screen for the confirmation step from a ConfirmationHelpUiState. The layout is a
 * Scaffold with a close top bar, a snackbar host and a body: Init shows an empty body, and Content
 * shows a title, a description and an optional help button. Notices come in on a channel and are
 * shown through a notice service. That service and the NoticeHost are built on the same
 * SnackbarHostState. The help and back callbacks go straight to the button and the top bar's
 * navigation icon.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
internal fun ConfirmationHelpScreen(
    state: ConfirmationHelpUiState,
    notices: ReceiveChannel<Notice>,
    onHelpClick: () -> Unit,
    onBack: () -> Unit,
) {
    // Remembered so it survives recomposition; the service and NoticeHost both get this one
    // instance, so what the service shows appears in the host.
    val noticeData = remember { SnackbarHostState() }
    val noticesService = rememberNoticeService(noticeData)
    val scrollableState = rememberLazyListState()

    // Each notice taken from the channel is shown through the service created above.
    notices.observe { notice ->
        notice.show(noticesService)
    }

    // derivedStateOf lets readers recompose only when the Boolean flips, not on every offset
    // change; it is true once the offset is above 0.
    val isScrolledDown: Boolean by remember { derivedStateOf { scrollableState.firstVisibleItemScrollOffset > 0 } }

    // The top bar's visibility follows isScrolledDown, and its title is left empty.
    Scaffold(modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBarDefault(title = "", navigationPainter = painterResource(R.drawable.ic_close_m), onNavigationClick = onBack, visible = isScrolledDown)
        },
        snackbarHost = {
            NoticeHost(noticeData, noticesService)
        },
        backgroundColor = YooTheme.colors.background.default
    ) { paddings ->
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(paddings),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            when (state) {
                // Nothing is drawn for Init, so only the scaffold background shows until content
                // arrives.
                ConfirmationHelpUiState.Init -> {

                }

                is ConfirmationHelpUiState.Content -> {
                    ContentState(state, onHelpClick)
                }
            }
        }
    }

}

/**
 * Title and description share an inner Column with horizontal spaceM padding; the button is a
 * sibling in the caller's Column, not inside that block.
 */
@Composable
private fun ContentState(
    uiState: ConfirmationHelpUiState.Content,
    onHelpClick: () -> Unit,
) {
    Column(Modifier
        .padding(horizontal = YooTheme.dimens.spaceM)
    ) {
        TitleText(uiState.title)
        DescriptionText(uiState.description)
    }

    // When false, no button is emitted, so the evenly spaced layout holds only the text block.
    if (uiState.isActionVisible) {
        HelpButton(onHelpClick)
    }
}

@Composable
private fun DescriptionText(description: String) {
    Text(
        text = description,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = YooTheme.dimens.spaceM)
            .testTag("HelpScreenTestTags.descriptionText"),
        color = YooTheme.colors.type.secondary,
        style = YooTheme.typography.body,
    )
}

@Composable
private fun HelpButton(onHelpClick: () -> Unit) {
    PrimaryButtonView(
        stringResource(R.string.auth_phone_confirmation_help_action),
        Modifier
            .fillMaxWidth()
            .padding(YooTheme.dimens.spaceM)
            .testTag("HelpScreenTestTags.supportButton"),
        false,
        true,
        onHelpClick,
    )
}

@Composable
private fun TitleText(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("HelpScreenTestTags.titleText"),
        color = YooTheme.colors.theme.tintBg,
        style = YooTheme.typography.title1,
    )
}
