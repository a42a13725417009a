package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneSuccessResponse
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter.Action
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The phone screen of the signed-in account's phone change: the new phone goes to the change process. */
internal class ChangePhoneEnterInteractor(
    private val phoneChangeRepository: PhoneChangeRepository,
    override val serverTimeRepository: ServerTimeRepository
) : BasePhoneEnterInteractor {

    override suspend fun checkPreloadData(action: Action.LoadData): Action =
        Action.ShowContent(action.selectedCountry, action.predefinedPhone)

    override suspend fun setPhone(action: Action.SetPhone, country: CountryCallingCode): Action =
        when (val result = phoneChangeRepository.setPhone(action.processId, country.phonePrefix + action.phone, country.countryCode)) {
            is Result.Success -> when (val value = result.value) {
                is PhoneChangeSetPhoneSuccessResponse -> Action.PhoneSetSuccess(value.process)
                is PhoneChangeSetPhoneErrorResponse -> Action.ShowFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ShowFailure(result.value)
        }

    /** A phone change confirms the phone on the next screen. */
    override suspend fun registrationConfirmPhone(processId: String): Action = Action.ShowFailure(TechnicalFailure())
}
