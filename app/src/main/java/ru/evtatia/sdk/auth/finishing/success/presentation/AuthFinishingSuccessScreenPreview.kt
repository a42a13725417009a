/*
 * Previews the success screen with one scope of three titles and inert handlers, so only the
 * Content branch is drawn.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.model.ApplicationInfo
import ru.evtatia.sdk.auth.model.Scope

/**
 * Preview only, fed a fixed Content state so the success layout renders without a view model.
 */
@Preview
@Composable
private fun AuthFinishingSuccessScreenPreview() {
    // Every callback is a no-op, so taps do nothing, and notices is an empty channel that remember
    // keeps across recompositions, so no notice ever appears.
    AuthFinishingSuccessScreen(
        state = AuthFinishingSuccessUiState.Content(
            ApplicationInfo(
                clientId = "test0",
                scopes = listOf(Scope(id = "1", titles = listOf("qqq", "www", "eee")))
            )
        ),
        notices = remember { Channel() },
        onReject = {},
        onAccess = {},
        onReloadAccount = {},
        onReloadAcquire = {},
        onBack = {}
    )
}
