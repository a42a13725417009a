/*
 * Draws the VK ID screen as a scaffold with a blank-titled top bar whose navigation calls onBack,
 * a snackbar-based notice host, and a body chosen from the UI state. Notices come from a channel
 * that the caller owns, and each one is shown through a notice service tied to the same snackbar
 * state that the host displays.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.progressColor
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * Fills the whole content area and centres a spinner in the theme's progress colour.
 */
@Composable
private fun ProgressState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier,
            color = YooTheme.progressColor()
        )
    }
}

@Composable
internal fun VkIdScreen(
    state: VkIdUiState,
    notices: ReceiveChannel<Notice>,
    onBack: () -> Unit,
) {
    // This one remembered SnackbarHostState is shared by the service and NoticeHost, so notices
    // the service shows appear in this host.
    val noticeData = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(noticeData)

    // Consuming the channel here is what lets the controller's sends complete.
    notices.observe {
        it.show(noticeService)
    }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(
                title = "",
                onNavigationClick = onBack
            )
        },
        snackbarHost = { NoticeHost(noticeData, noticeService) },
        backgroundColor = YooTheme.colors.theme.tintBg
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // Only Progress draws content here, so a new state needs its own branch to show
            // anything.
            when (state) {
                is VkIdUiState.Progress -> ProgressState()
            }
        }
    }
}
