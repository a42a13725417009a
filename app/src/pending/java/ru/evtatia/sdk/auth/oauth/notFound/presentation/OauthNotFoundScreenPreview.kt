/*
 * Shows OauthNotFoundScreen in the Compose preview in three states: idle, login in progress and
 * registration in progress. Each preview builds the same kinds of inputs: a remembered Channel for
 * actions, a ResourceMapper from the preview Context and an ErrorOauthAccountNotConnected. The
 * previews differ only in the loading flags and the provider (SBER, ESIA, VK). All callbacks are
 * empty lambdas, so taps do nothing here.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.utils.ResourceMapper

@Preview("EmailEnterScreen")
@Composable
private fun EmailEnterScreenPreview() {
    // remember keeps one Channel across recompositions. These previews never send on it.
    val actionFlow = remember { Channel<Unit>() }
    // LocalContext is a CompositionLocal, so it can only be read here during composition.
    val context = LocalContext.current
    // Both flags are false, the idle state that mapToUiState gives for State.Content. processId
    // and oauthAccountId are null, and errorDescription carries a sample email string.
    OauthNotFoundScreen(
        state = OauthNotFoundUiState.Content(
            isSignupLoading = false,
            isLoginLoading = false
        ),
        action = actionFlow,
        params = ErrorOauthAccountNotConnected(
            provider = OauthServiceProvider.SBER,
            oauthAccountId = null,
            errorDescription = "test@mail.example"
        ),
        processId = null,
        resourceMapper = ResourceMapper(context),
        onBackPressed = {},
        onUserSignupRequested = {},
        onUserSignInRequested = {},
    )
}

/**
 * Matches mapToUiState for ProgressLogin: only isLoginLoading is true.
 */
@Preview("EmailEnterScreen loginProgress")
@Composable
private fun EmailEnterScreenLoginProgressPreview() {
    val actionFlow = remember { Channel<Unit>() }
    val context = LocalContext.current
    OauthNotFoundScreen(
        state = OauthNotFoundUiState.Content(
            isSignupLoading = false,
            isLoginLoading = true
        ),
        action = actionFlow,
        params = ErrorOauthAccountNotConnected(
            provider = OauthServiceProvider.ESIA,
            oauthAccountId = null,
            errorDescription = "test@mail.example"
        ),
        processId = null,
        resourceMapper = ResourceMapper(context),
        onBackPressed = {},
        onUserSignupRequested = {},
        onUserSignInRequested = {},
    )
}

/**
 * Matches mapToUiState for ProgressRegistration: only isSignupLoading is true, here with the VK
 * provider.
 */
@Preview("EmailEnterScreen registrationProgress")
@Composable
private fun EmailEnterScreenRegistrationProgressPreview() {
    val actionFlow = remember { Channel<Unit>() }
    val context = LocalContext.current
    OauthNotFoundScreen(
        state = OauthNotFoundUiState.Content(
            isSignupLoading = true,
            isLoginLoading = false
        ),
        action = actionFlow,
        params = ErrorOauthAccountNotConnected(
            provider = OauthServiceProvider.VK,
            oauthAccountId = null,
            errorDescription = "test@mail.example"
        ),
        processId = null,
        resourceMapper = ResourceMapper(context),
        onBackPressed = {},
        onUserSignupRequested = {},
        onUserSignInRequested = {},
    )
}
