package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneSuccessResponse
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter.Action
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The phone screen of a password recovery: the phone finds the account whose password is restored. */
internal class PasswordRecoveryPhoneEnterInteractor(
    private val passwordRecoveryRepository: PasswordRecoveryRepository,
    override val serverTimeRepository: ServerTimeRepository
) : BasePhoneEnterInteractor {

    override suspend fun checkPreloadData(action: Action.LoadData): Action =
        Action.ShowContent(action.selectedCountry, action.predefinedPhone)

    override suspend fun setPhone(action: Action.SetPhone, country: CountryCallingCode): Action =
        when (val result = passwordRecoveryRepository.enterPhone(
            action.processId, PasswordRecoveryEnterPhoneRequest(country.phonePrefix + action.phone)
        )) {
            is Result.Success -> when (val value = result.value) {
                is PasswordRecoveryEnterPhoneSuccessResponse -> Action.PhoneSetSuccess(value.process)
                is PasswordRecoveryEnterPhoneErrorResponse -> Action.ShowFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ShowFailure(result.value)
        }

    /** A recovery confirms the phone on the next screen. */
    override suspend fun registrationConfirmPhone(processId: String): Action = Action.ShowFailure(TechnicalFailure())
}
