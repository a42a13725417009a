package ru.evtatia.sdk.auth.nickname.presentation

import ru.evtatia.sdk.auth.nickname.Nickname

/**
 * Maps a state of the Nickname feature store to the state of the UI.
 */
internal fun Nickname.State.mapToUiState(): NicknameUiState.Content {
    // Both store states keep newNickname, so the typed text survives while a request is in
    // progress.
    return when (this) {
        is Nickname.State.Content -> NicknameUiState.Content(isProgress = false, newNickname)
        is Nickname.State.Progress -> NicknameUiState.Content(isProgress = true, newNickname)
    }
}
