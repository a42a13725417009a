/*
 * Converts the success step's domain state into its UI counterpart. The when has no else branch,
 * so every domain variant must be matched. Content and progress map one to one, and only the error
 * cases pass their failure through the ResourceMapper to get display text.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.utils.ResourceMapper

fun AuthFinishingSuccess.State.mapToUiState(
    resourceMapper: ResourceMapper
): AuthFinishingSuccessUiState = when (this) {
    is AuthFinishingSuccess.State.Content -> {
        AuthFinishingSuccessUiState.Content(applicationInfo = this.applicationInfo)
    }

    is AuthFinishingSuccess.State.Progress -> {
        AuthFinishingSuccessUiState.Progress
    }

    is AuthFinishingSuccess.State.ErrorAccount -> {
        // Unlike ErrorAcquire, this keeps the access token alongside the mapped message.
        AuthFinishingSuccessUiState.Error.ErrorAccount(
            accessToken = this.accessToken,
            failure = resourceMapper.map(this.failure)
        )
    }

    is AuthFinishingSuccess.State.ErrorAcquire -> {
        AuthFinishingSuccessUiState.Error.ErrorAcquire(failure = resourceMapper.map(this.failure))
    }
}
