package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The phone screen's requests, each answered as the screen's next action. */
interface BasePhoneEnterInteractor {

    /** The host's data: content to show, or a phone that is known already and only confirmed. */
    suspend fun checkPreloadData(action: PhoneEnter.Action.LoadData): PhoneEnter.Action

    val serverTimeRepository: ServerTimeRepository

    /** A phone set before the process's deadline (server time; none never expires) goes to the process, else it has expired. */
    suspend fun checkExpiration(action: PhoneEnter.Action.CheckExpiration): PhoneEnter.Action =
        if (action.expireAt == null || action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
            PhoneEnter.Action.SetPhone(action.processId, action.phone)
        } else PhoneEnter.Action.Expired

    suspend fun setPhone(action: PhoneEnter.Action.SetPhone, country: CountryCallingCode): PhoneEnter.Action

    suspend fun registrationConfirmPhone(processId: String): PhoneEnter.Action
}

/** Sees each state and action of the phone screen, for the host's analytics. */
interface PhoneEnterAnalyticsLogger : (PhoneEnter.State, PhoneEnter.Action) -> Unit
