package ru.evtatia.sdk.auth.oauth.failure.presentation

/** The failure screen has one look: the failure with its exit button. */
internal sealed interface OauthFailureUiState {
    data object Content : OauthFailureUiState
}
