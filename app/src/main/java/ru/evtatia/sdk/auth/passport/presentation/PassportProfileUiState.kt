/*
 * States the passport profile screen renders: a loaded account, a progress indicator, or error
 * text.
 */
package ru.evtatia.sdk.auth.passport.presentation

import ru.evtatia.sdk.auth.account.model.UserAccount

sealed interface PassportProfileUiState {
    data class Content(val account: UserAccount) : PassportProfileUiState
    data object Progress : PassportProfileUiState
    data class Error(val failure: String) : PassportProfileUiState
}
