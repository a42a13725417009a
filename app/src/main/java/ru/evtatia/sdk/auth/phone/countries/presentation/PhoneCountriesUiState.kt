package ru.evtatia.sdk.auth.phone.countries.presentation

import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries

sealed class PhoneCountriesUiState {
    data class Content(val countries: List<CountryCallingCode>, val selectedCountry: CountryCallingCode) :
        PhoneCountriesUiState()
}

internal fun mapToUiState(state: PhoneCountries.State, selectedCountry: CountryCallingCode): PhoneCountriesUiState =
    when (state) {
        is PhoneCountries.State.Content -> PhoneCountriesUiState.Content(state.countries, selectedCountry)
    }
