/*
 * Converts the contract state into the screen's UI content, taking the failure as a separate
 * argument.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract

internal fun QrAuthFailureContract.State.mapToUiState(
    failure: Failure?
): QrAuthFailureUiState.Content {
    // This when expression is exhaustive with one branch. The receiver adds no data, so the output
    // depends only on the failure argument.
    return when (this) {
        is QrAuthFailureContract.State.Content -> QrAuthFailureUiState.Content(
            failure = failure
        )
    }
}
