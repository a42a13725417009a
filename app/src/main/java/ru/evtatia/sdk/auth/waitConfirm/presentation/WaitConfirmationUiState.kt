/*
 * Sealed wait-screen state whose only variant carries the estimated confirmation time.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime

sealed interface WaitConfirmationUiState {
    data class Content(
        val estimation: OffsetDateTime
    ) : WaitConfirmationUiState
}
