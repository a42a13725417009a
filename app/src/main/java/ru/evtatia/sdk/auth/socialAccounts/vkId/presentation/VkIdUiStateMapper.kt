package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId

/*
 * Converts VkId.State -> VkIdUiState.
 */
internal fun VkId.State.mapToUiState(): VkIdUiState.Progress {
    // The when lists every VkId.State case with no else branch, so adding a new state fails to
    // compile until it is mapped here.
    return when (this) {
        VkId.State.Progress -> VkIdUiState.Progress
    }
}
