/*
 * Converts a select-account domain state into the screen's Content UI state, one branch per state.
 */
package ru.evtatia.sdk.auth.select.presentation

import ru.evtatia.sdk.auth.select.SelectAccount

fun SelectAccount.State.mapToUiState(): SelectAccountUiState.Content {
    return when (this) {
       SelectAccount.State.Content -> SelectAccountUiState.Content
    }
}
