/*
 * Turns domain state into screen state: Progress sets isProgress to true, and Content sets it to
 * false.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms

internal fun AcceptTerms.State.mapToUiState(): AcceptTermsUiState.Content = when (this) {
    is AcceptTerms.State.Progress -> AcceptTermsUiState.Content(isProgress = true)
    is AcceptTerms.State.Content -> AcceptTermsUiState.Content(isProgress = false)
}
