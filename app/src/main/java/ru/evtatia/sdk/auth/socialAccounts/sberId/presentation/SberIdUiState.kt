package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

sealed class SberIdUiState {
    object Empty : SberIdUiState()
    object Waiting : SberIdUiState()
}
