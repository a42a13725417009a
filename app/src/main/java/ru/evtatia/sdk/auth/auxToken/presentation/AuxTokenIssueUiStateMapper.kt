/*
 * Converts a domain state of aux token issuing into a screen state, turning failures into text
 * through the ResourceMapper.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun AuxTokenIssue.State.mapToUiState(
    resourceMapper: ResourceMapper
): AuxTokenIssueUiState {
    // Both info and issuing states give Content with the same account and application. They differ
    // only in isIssuingToken, so the screen keeps its details while a token is issued.
    return when (this) {
        is AuxTokenIssue.State.AuxAuthorizationInfo -> AuxTokenIssueUiState.Content(
            account = account,
            applicationInfo = applicationInfo,
            isIssuingToken = false
        )

        is AuxTokenIssue.State.AuxAuthorizationInfoError -> AuxTokenIssueUiState.Error(
            failure = resourceMapper.map(failure)
        )

        is AuxTokenIssue.State.LoadingAuxAuthorizationInfo -> AuxTokenIssueUiState.Progress

        is AuxTokenIssue.State.IssuingToken -> AuxTokenIssueUiState.Content(
            account = account,
            applicationInfo = applicationInfo,
            isIssuingToken = true
        )
    }
}
