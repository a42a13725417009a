/*
 * Compose previews of AuxTokenIssueScreen, one for each screen state: progress, content with no
 * display name or avatar, content while a token is being issued, and error. Each preview passes
 * the screen a remembered channel that nothing sends to and three empty lambdas, so only the state
 * differs between them. The sample account and application come from shared compose fixtures.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.model.AvatarInfo
import ru.evtatia.sdk.auth.api.account.model.DisplayNameInfo
import ru.evtatia.sdk.auth.ui.compose.applicationInfo
import ru.evtatia.sdk.auth.ui.compose.userAccount

/**
 * For internal usages only
 */
@Composable
@Preview
private fun AuxTokenIssueScreenProgressPreview() {
    // remember keeps one channel across recompositions instead of making a new one each time.
    val channel = remember { Channel<Unit>() }
    AuxTokenIssueScreen(
        AuxTokenIssueUiState.Progress,
        channel,
        { },
        { },
        { }
    )
}

/**
 * For internal usages only
 */
@Composable
@Preview
private fun AuxTokenIssueScreenContentPreview() {
    val channel = remember { Channel<Unit>() }
    AuxTokenIssueScreen(
        AuxTokenIssueUiState.Content(
            userAccount.copy(
                displayName = DisplayNameInfo(null, false),
                avatar = AvatarInfo(null)
            ),
            applicationInfo,
            isIssuingToken = false
        ),
        channel,
        { },
        { },
        { }
    )
}

/**
 * For internal usages only
 */
@Composable
@Preview
private fun AuxTokenIssueScreenIssuingTokenPreview() {
    val channel = remember { Channel<Unit>() }
    AuxTokenIssueScreen(
        AuxTokenIssueUiState.Content(userAccount, applicationInfo, isIssuingToken = true),
        channel,
        { },
        { },
        { }
    )
}

/**
 * For internal usages only
 */
@Composable
@Preview
private fun AuxTokenIssueScreenErrorPreview() {
    val channel = remember { Channel<Unit>() }
    AuxTokenIssueScreen(
        AuxTokenIssueUiState.Error(failure = stringResource(id = R.string.auth_default_error)),
        channel,
        { },
        { },
        { }
    )
}
