/*
 * Screen states for phone confirmation: Init renders nothing yet, while Content carries the
 * entered code, resend time, progress flag and optional error text.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import org.threeten.bp.OffsetDateTime

sealed interface PhoneConfirmUiState {

    data object Init : PhoneConfirmUiState

    data class Content(
        val confirmCode: String,
        val phone: String?,
        val codeLength: Int,
        val nextAvailableFrom: OffsetDateTime,
        val isProgress: Boolean,
        val failure: String? = null,
    ) : PhoneConfirmUiState
}
