/*
 * Maps the domain state of the OAuth not-found screen to UI content whose two loading flags say
 * which action, if any, is in progress.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound

internal fun OauthNotFound.State.mapToUiState(): OauthNotFoundUiState.Content {
    // The when is an expression with no else branch. A new State subtype will not compile until it
    // gets a mapping here.
    return when (this) {
        is OauthNotFound.State.Content -> OauthNotFoundUiState.Content(
            isLoginLoading = false,
            isSignupLoading = false
        )
        is OauthNotFound.State.ProgressLogin -> OauthNotFoundUiState.Content(
            isSignupLoading = false,
            isLoginLoading = true
        )
        is OauthNotFound.State.ProgressRegistration -> OauthNotFoundUiState.Content(
            isSignupLoading = true,
            isLoginLoading = false
        )
    }
}
