package ru.evtatia.sdk.auth.phone.enter.presentation

import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

sealed class PhoneEnterUiState {
    object PreLoad : PhoneEnterUiState()

    data class Content(
        val selectedCountry: CountryCallingCode,
        val predefinedPhone: String?,
        val isProgress: Boolean
    ) : PhoneEnterUiState()
}

/** While the phone is sent, the content stays with the phone typed and its button in progress. */
internal fun PhoneEnter.State.mapToUiState(): PhoneEnterUiState = when (this) {
    is PhoneEnter.State.PreLoad -> PhoneEnterUiState.PreLoad
    is PhoneEnter.State.Content -> PhoneEnterUiState.Content(selectedCountry, predefinedPhone, false)
    is PhoneEnter.State.Loading -> PhoneEnterUiState.Content(selectedCountry, phone, true)
}
