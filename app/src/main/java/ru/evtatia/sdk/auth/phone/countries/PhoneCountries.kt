package ru.evtatia.sdk.auth.phone.countries

import ru.evtatia.sdk.auth.model.CountryCallingCode

/** The sheet where the user picks the country of a phone number. */
object PhoneCountries {

    sealed class State {
        data class Content(val countries: List<CountryCallingCode>) : State()
    }

    sealed class Action {
        data class PhoneCountrySelected(val selected: CountryCallingCode) : Action()
    }

    sealed class Effect {
        /** The sheet closes with the country picked. */
        data class CloseScreen(val selected: CountryCallingCode) : Effect()
    }
}
