/*
 * Shows the failure screen in the IDE preview with the support button visible and the default
 * error text. The notice channel never receives anything, and the remembered no-op lambdas keep
 * callback instances stable.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview
@Composable
private fun AuthFinishingFailureScreenPreview() {
    AuthFinishingFailureScreen(
        state = AuthFinishingFailureUiState.Content(
            showSupportButton = true,
            failure = stringResource(R.string.auth_default_error)
        ),
        notices = remember { Channel<Notice>() },
        onSupportClick = remember { {} },
        onActionClick = remember { {} },
        onBack = remember { {} }
    )
}
