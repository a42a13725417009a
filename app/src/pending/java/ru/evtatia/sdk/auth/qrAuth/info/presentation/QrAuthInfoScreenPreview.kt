/*
 * Compose previews render QrAuthInfoScreen once for each UI state (Progress, Content, ErrorAccept
 * and ErrorInfo) using filler text. All four pass an unused effects channel, null as the third
 * argument and no-op callbacks, so only the state differs between them.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel

@Composable
@Preview
internal fun QrAuthInfoScreenProgressPreview() {
    // remember keeps the channel and the empty lambdas as the same instances across
    // recompositions, and nothing here ever sends an effect.
    QrAuthInfoScreen(
        state = QrAuthInfoUiState.Progress,
        effects = remember { Channel() },
        null,
        onAcceptClicked = remember { {} },
        onRejectClicked = remember { {} },
        onMoreClicked = remember { {} },
        onCloseClicked = remember { {} },
    )
}

@Composable
@Preview
internal fun QrAuthInfoScreenContentPreview() {
    // Unlike Progress, the Content, ErrorAccept and ErrorInfo states each take a string.
    QrAuthInfoScreen(
        state = QrAuthInfoUiState.Content("dwdwdw dwdwdw dwdwdw"),
        effects = remember { Channel() },
        null,
        onAcceptClicked = remember { {} },
        onRejectClicked = remember { {} },
        onMoreClicked = remember { {} },
        onCloseClicked = remember { {} },
    )
}

@Composable
@Preview
internal fun QrAuthInfoScreenErrorAcceptPreview() {
    // ErrorAccept and ErrorInfo are separate types with the same string shape, so each gets its
    // own preview.
    QrAuthInfoScreen(
        state = QrAuthInfoUiState.ErrorAccept("dsdsd sdsdsds"),
        effects = remember { Channel() },
        null,
        onAcceptClicked = remember { {} },
        onRejectClicked = remember { {} },
        onMoreClicked = remember { {} },
        onCloseClicked = remember { {} },
    )
}


@Composable
@Preview
internal fun QrAuthInfoScreenErrorInfoPreview() {
    QrAuthInfoScreen(
        state = QrAuthInfoUiState.ErrorInfo("dsdsdsdsdsds"),
        effects = remember { Channel() },
        null,
        onAcceptClicked = remember { {} },
        onRejectClicked = remember { {} },
        onMoreClicked = remember { {} },
        onCloseClicked = remember { {} },
    )
}
