package ru.evtatia.sdk.auth.phone.countries.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/** Builds the country sheet's view model: it shows [phoneCountries] and closes with the one picked. */
class PhoneCountriesViewModelFactory(
    private val phoneCountries: List<CountryCallingCode>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<PhoneCountries.State, PhoneCountries.Action, PhoneCountries.Effect>(
            FEATURE_PHONE_COUNTRIES,
            { Out(PhoneCountries.State.Content(phoneCountries)) { input { showState(state) } } },
            {
                { state, action ->
                    when (action) {
                        is PhoneCountries.Action.PhoneCountrySelected -> Out(state) {
                            input { showState(this.state) }
                            output { showEffect(PhoneCountries.Effect.CloseScreen(action.selected)) }
                        }
                    }
                }
            }
        ) as T

    private companion object {
        const val FEATURE_PHONE_COUNTRIES = "PhoneCountries"
    }
}
