/*
 * Converts a passport profile domain state into the screen's UI state, collapsing the init,
 * loading and binding states into progress.
 */
package ru.evtatia.sdk.auth.passport.presentation

import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * Failures become display text through resourceMapper, and resultData is written only in the
 * Content branch, so the other states keep its previous value.
 */
internal fun PassportProfile.State.mapToUiState(
    resourceMapper: ResourceMapper,
    resultData: ResultData
): PassportProfileUiState = when (this) {
    is PassportProfile.State.Init -> PassportProfileUiState.Progress
    is PassportProfile.State.Loading -> PassportProfileUiState.Progress
    is PassportProfile.State.Content -> {
        // Records whether the account has an e-mail
        resultData.userHasEmail = account.email.title != null
        PassportProfileUiState.Content(account)
    }

    is PassportProfile.State.Error -> PassportProfileUiState.Error(resourceMapper.map(failure))
    is PassportProfile.State.BindingProcess -> PassportProfileUiState.Progress
}
