/*
 * Maps domain state to the Content UI state, copying the support-button flag. The failure text
 * comes from the caller, not from the state.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure

internal fun AuthFinishingFailure.State.mapToUiState(
    failure: String
): AuthFinishingFailureUiState.Content {
    return when (this) {
        is AuthFinishingFailure.State.Content -> AuthFinishingFailureUiState.Content(
            showSupportButton = showSupportButton,
            failure = failure
        )
    }
}
