/*
 * The QR auth info screen's states: Progress, Content with text, and two distinct error variants,
 * each carrying message text.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

sealed interface QrAuthInfoUiState {
    data object Progress : QrAuthInfoUiState
    data class Content(val info: String) : QrAuthInfoUiState
    data class ErrorInfo(val failure: String) : QrAuthInfoUiState
    data class ErrorAccept(val failure: String) : QrAuthInfoUiState
}
