/*
 * Previews the nickname screen with a filled, idle state and no-op callbacks, so it needs no store
 * or navigation.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
@Preview
private fun NicknameScreenPreview() {
    // Nothing is ever sent to this channel, so the preview shows no notices.
    val notices = remember { Channel<Notice>() }
    // A non-empty nickname with no progress shows the button enabled.
    val content = NicknameUiState.Content(isProgress = false, "John")
    val title = stringResource(R.string.auth_nickname_title_change_name)
    NicknameScreen(
        state = content,
        notices = notices,
        title = title,
        onNicknameChanged = {},
        onActionClick = {},
        onBack = {},
    )
}
