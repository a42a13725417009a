/*
 * Converts a domain QrAuthInfo.State into the screen's UI state. Failures become display strings
 * through ResourceMapper, while Content text passes through unchanged.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * This when has no else branch, so it compiles only while these four cases cover every State
 * subtype.
 */
internal fun QrAuthInfo.State.mapToUiState(resourceMapper: ResourceMapper): QrAuthInfoUiState = when (this) {
    is QrAuthInfo.State.Content -> QrAuthInfoUiState.Content(info)
    is QrAuthInfo.State.Loading -> QrAuthInfoUiState.Progress
    is QrAuthInfo.State.ErrorInfo -> QrAuthInfoUiState.ErrorInfo(resourceMapper.map(failure))
    is QrAuthInfo.State.ErrorAccept -> QrAuthInfoUiState.ErrorAccept(resourceMapper.map(failure))
}
