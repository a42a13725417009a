package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

sealed class EsiaUiState {
    object Empty : EsiaUiState()
    object Waiting : EsiaUiState()
}
