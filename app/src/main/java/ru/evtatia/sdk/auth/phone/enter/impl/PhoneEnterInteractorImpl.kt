package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneSuccessResponse
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter.Action
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The phone screen of an enrollment (a new account): the phone goes to the enrollment process. */
internal class PhoneEnterInteractorImpl(
    private val enrollmentRepository: EnrollmentRepository,
    override val serverTimeRepository: ServerTimeRepository
) : BasePhoneEnterInteractor {

    override suspend fun checkPreloadData(action: Action.LoadData): Action =
        Action.ShowContent(action.selectedCountry, action.predefinedPhone)

    override suspend fun setPhone(action: Action.SetPhone, country: CountryCallingCode): Action =
        when (val result = enrollmentRepository.setPhone(
            action.processId,
            EnrollmentSetPhoneRequest(country.phonePrefix + action.phone, country.countryCode)
        )) {
            is Result.Success -> when (val value = result.value) {
                is EnrollmentSetPhoneSuccessResponse -> Action.PhoneSetSuccess(value.process)
                is EnrollmentSetPhoneErrorResponse -> Action.ShowFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ShowFailure(result.value)
        }

    /** An enrollment confirms its phone on the next screen; it has no phone known beforehand. */
    override suspend fun registrationConfirmPhone(processId: String): Action = Action.ShowFailure(TechnicalFailure())
}
