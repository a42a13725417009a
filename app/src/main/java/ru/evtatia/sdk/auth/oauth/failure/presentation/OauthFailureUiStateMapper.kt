/*
 * Converts the domain failure state to UI state: domain Content becomes UI Content.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure

internal fun OauthFailure.State.mapToUiState(): OauthFailureUiState.Content =
    when (this) {
        is OauthFailure.State.Content -> OauthFailureUiState.Content
    }
