package ru.evtatia.sdk.auth.password.enter.presentation

import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.password.enter.PasswordEnter

sealed class PasswordEnterUiState {

    /** The field with [password]; a wrong password shows as [error] under it. */
    data class Content(
        val enabled: Boolean,
        val password: String = "",
        val error: FeatureFailure? = null,
        private val progress: Boolean = false
    ) : PasswordEnterUiState() {
        fun isProgress() = progress
    }
}

internal fun PasswordEnter.State.mapToUiState(): PasswordEnterUiState.Content = when (this) {
    is PasswordEnter.State.Content -> PasswordEnterUiState.Content(true, password, error as? FeatureFailure)
    is PasswordEnter.State.Progress -> PasswordEnterUiState.Content(false, password, progress = true)
}
