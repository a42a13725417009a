/*
 * Converts the domain loading state into the screen state and turns the failure into display text
 * through the resource mapper.
 */
package ru.evtatia.sdk.auth.loading.presentation

import ru.evtatia.sdk.auth.model.SberIdFailure
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun AuthLoading.State.mapToUiState(resourceMapper: ResourceMapper) =
    when (this) {
        is AuthLoading.State.Progress -> AuthLoadingUiState.Progress
        is AuthLoading.State.Error -> AuthLoadingUiState.Error(
            failure = resourceMapper.map(failure),
            isSocialAccountFailure = failure is SberIdFailure
        )
    }
