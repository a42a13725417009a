/*
 * Turns the domain ConfirmationHelp.State into a UI state. The texts and button flag come from the
 * caller, not from the domain state, and this mapping never yields Init.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp

internal fun ConfirmationHelp.State.mapToUiState(
    title: String,
    description: String,
    isActionVisible: Boolean,
): ConfirmationHelpUiState =
    when (this) {
        is ConfirmationHelp.State.Content -> ConfirmationHelpUiState.Content(title, description, isActionVisible)
    }
