/*
 * Holds the UI state for the screen: one possibly null failure.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import ru.evtatia.sdk.auth.model.Failure

sealed interface QrAuthFailureUiState {
    data class Content(
        val failure: Failure?
    ) : QrAuthFailureUiState
}
