/*
 * Content is the only UI state, and its nickname defaults to empty.
 */
package ru.evtatia.sdk.auth.nickname.presentation

internal sealed interface NicknameUiState {

    data class Content(
        val isProgress: Boolean,
        val nickname: String = "",
    ) : NicknameUiState
}
