package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

/** The phone screen's requests, each answered as the screen's next action. */
interface BasePhoneEnterInteractor {

    /** The host's data: content to show, or a phone that is known already and only confirmed. */
    suspend fun checkPreloadData(action: PhoneEnter.Action.LoadData): PhoneEnter.Action

    suspend fun checkExpiration(action: PhoneEnter.Action.CheckExpiration): PhoneEnter.Action

    suspend fun setPhone(action: PhoneEnter.Action.SetPhone, country: CountryCallingCode): PhoneEnter.Action

    suspend fun registrationConfirmPhone(processId: String): PhoneEnter.Action
}

/** Sees each state and action of the phone screen, for the host's analytics. */
interface PhoneEnterAnalyticsLogger : (PhoneEnter.State, PhoneEnter.Action) -> Unit
