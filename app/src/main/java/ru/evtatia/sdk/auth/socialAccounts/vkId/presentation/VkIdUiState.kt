package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

sealed class VkIdUiState {
    object Progress : VkIdUiState()
}
