package ru.evtatia.sdk.auth.phone.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.model.Failure

/**
 * The screen where the user enters a phone number for a sign-in process: its states, the actions
 * that move it, and the one-off effects it shows.
 */
object PhoneEnter {

    sealed class State {
        /** Nothing known yet: the host hands in the data to start from. */
        object PreLoad : State()

        data class Content(val selectedCountry: CountryCallingCode, val predefinedPhone: String?) : State()

        /** The phone [phone] of [selectedCountry] is being sent. */
        data class Loading(val selectedCountry: CountryCallingCode, val phone: String) : State()
    }

    sealed class Action {
        data class LoadData(
            val processType: ProcessType,
            val processId: String,
            val selectedCountry: CountryCallingCode,
            val predefinedPhone: String?
        ) : Action()

        /** The data to start from is checked: the screen shows its content. */
        data class ShowContent(val selectedCountry: CountryCallingCode, val predefinedPhone: String?) : Action()

        object ShowCountries : Action()

        data class SelectCountry(val country: CountryCallingCode) : Action()

        object CloseDialog : Action()

        data class CheckExpiration(
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime?,
            val phone: String
        ) : Action()

        object Expired : Action()

        data class SetPhone(val processId: String, val phone: String) : Action()

        data class ConfirmPhone(val processId: String, val selectedCountry: CountryCallingCode, val phone: String) : Action()

        data class PhoneSetSuccess(val process: Process) : Action()

        data class RegistrationPhoneSetSuccess(val process: Process) : Action()

        data class PhoneConfirmSuccess(val process: Process) : Action()

        data class ShowFailure(val failure: Failure) : Action()

        object OpenIdentificationInfo : Action()

        object RestartProcess : Action()
    }

    sealed class Effect {
        data class ShowCountries(val selectedCountry: CountryCallingCode) : Effect()

        object ShowExpireDialog : Effect()

        data class ShowError(val failure: Failure) : Effect()

        object ShowIdentificationInfo : Effect()

        /** The process moved on: the host shows the screen of its next step. */
        data class ShowNextStep(val process: Process, val phone: String) : Effect()

        /** The registration moved on: the host shows the screen of its next step. */
        data class ShowNextRegistrationStep(val process: Process, val phone: String) : Effect()

        /** The user asked to start the expired process again. */
        object ResetProcess : Effect()
    }
}
