/*
 * Design-time previews of AcceptTermsScreen with the button idle and in progress, using a preview
 * config and no-op callbacks.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.ui.compose.previewConfigWebbankir

@Preview
@Composable
private fun AcceptTermsScreenContentPreview() {
    // A remembered empty Channel supplies no notices, so no snackbar appears in these previews.
    AcceptTermsScreen(
        state = AcceptTermsUiState.Content(isProgress = false),
        notices = remember { Channel() },
        config = previewConfigWebbankir,
        onBack = {},
        onActionClick = {}
    )
}

@Preview
@Composable
private fun AcceptTermsScreenProgressPreview() {
    AcceptTermsScreen(
        state = AcceptTermsUiState.Content(isProgress = true),
        notices = remember { Channel() },
        config = previewConfigWebbankir,
        onBack = {},
        onActionClick = {}
    )
}
