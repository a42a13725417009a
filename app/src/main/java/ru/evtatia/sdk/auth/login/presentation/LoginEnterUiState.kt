/*
 * Screen state holding a progress flag and the entered login, which defaults to empty.
 */
package ru.evtatia.sdk.auth.login.presentation

internal sealed interface LoginEnterUiState {

    data class Content(
        val isProgress: Boolean,
        val login: String = ""
    ) : LoginEnterUiState
}
