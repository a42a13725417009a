/*
 * Holds what the email confirmation screen can show: nothing yet, or one full content snapshot.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import org.threeten.bp.OffsetDateTime

internal sealed interface EmailConfirmUiState {
    data object Init : EmailConfirmUiState
    /**
     * Each render gets one immutable snapshot, and failure stays null when there is no message to
     * show.
     */
    data class Content(
        val confirmCode: String,
        val email: String,
        val nextAvailableFrom: OffsetDateTime,
        val isConfirmEnabled: Boolean,
        val isProgress: Boolean,
        val offersIsChecked: Boolean,
        val failure: String?,
    ) : EmailConfirmUiState
}
