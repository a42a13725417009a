/*
 * Translates the domain SberId state into the matching screen UI state, case for case.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId

internal fun SberId.State.mapToUiState(): SberIdUiState = when (this) {
    SberId.State.Empty -> SberIdUiState.Empty
    SberId.State.Waiting -> SberIdUiState.Waiting
}
