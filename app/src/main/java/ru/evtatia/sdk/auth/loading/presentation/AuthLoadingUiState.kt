/*
 * Loading screen states: in progress, or an error with already-mapped text and a social-account
 * flag.
 */
package ru.evtatia.sdk.auth.loading.presentation

internal sealed interface AuthLoadingUiState {

    data object Progress : AuthLoadingUiState

    data class Error(val failure: String, val isSocialAccountFailure: Boolean) : AuthLoadingUiState

}
