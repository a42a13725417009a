package ru.evtatia.sdk.auth.acceptTerms.presentation

/** What the terms screen shows: its texts come from the settings, the state only says whether accepting is under way. */
sealed interface AcceptTermsUiState {

    data class Content(val isProgress: Boolean) : AcceptTermsUiState
}
