/*
 * Init renders only the top bar; Content carries the failure text and the support-button flag.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

internal sealed interface AuthFinishingFailureUiState {

    data object Init : AuthFinishingFailureUiState

    data class Content(
        val showSupportButton: Boolean = false,
        val failure: String
    ) : AuthFinishingFailureUiState
}
