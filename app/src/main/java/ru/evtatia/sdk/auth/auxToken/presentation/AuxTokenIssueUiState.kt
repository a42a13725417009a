/*
 * Describes what the aux token screen can show: a progress placeholder, account and application
 * details with a flag for an issue in flight, or error text.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.model.ApplicationInfo

internal sealed interface AuxTokenIssueUiState {

    data object Progress : AuxTokenIssueUiState {

        override fun toString(): String {
            return "Progress"
        }
    }

    data class Content(
        val account: UserAccount,
        val applicationInfo: ApplicationInfo,
        val isIssuingToken: Boolean
    ) : AuxTokenIssueUiState

    /**
     * failure is ready-to-show text, already resolved by the mapper.
     */
    data class Error(val failure: String) : AuxTokenIssueUiState
}
