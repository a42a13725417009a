package ru.evtatia.sdk.auth.password.finish.presentation

/** The result with its button, or only the frame while signing in. */
sealed interface PasswordFinishUiState {
    data object Content : PasswordFinishUiState
    data object Login : PasswordFinishUiState
}
