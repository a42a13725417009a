/*
 * The exhaustive when copies the domain Content's estimation unchanged into the UI Content.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation

fun WaitConfirmation.State.mapToUiState(): WaitConfirmationUiState.Content =
    when (this) {
        is WaitConfirmation.State.Content -> WaitConfirmationUiState.Content(estimation)
    }
