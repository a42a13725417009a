package ru.evtatia.sdk.auth.email.enter.presentation

import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.utils.ResourceMapper

/** What the e-mail screen shows: progress, whether the address may be sent, an error under the field. */
sealed interface EmailEnterUiState {

    data class Content(
        val isProgress: Boolean,
        val emailIsValid: Boolean = false,
        val error: String? = null,
    ) : EmailEnterUiState
}

/** Failures show as notices, so the field itself carries no error. */
@Suppress("UNUSED_PARAMETER")
internal fun EmailEnter.State.mapToUiState(resourceMapper: ResourceMapper): EmailEnterUiState.Content = when (this) {
    is EmailEnter.State.Content -> EmailEnterUiState.Content(isProgress = false, emailIsValid = isValid)
    is EmailEnter.State.Progress -> EmailEnterUiState.Content(isProgress = true, emailIsValid = false)
}
