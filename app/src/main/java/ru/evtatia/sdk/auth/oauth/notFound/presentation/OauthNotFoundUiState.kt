package ru.evtatia.sdk.auth.oauth.notFound.presentation

/** The screen's state: which of its two buttons has its request in flight. */
sealed interface OauthNotFoundUiState {
    data class Content(val isLoginLoading: Boolean, val isSignupLoading: Boolean) : OauthNotFoundUiState
}
