package ru.evtatia.sdk.auth.login.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.login.LoginEnter

/** The login screen's requests, each answered as the screen's next action. */
internal interface LoginEnterInteractor {

    suspend fun checkExpiration(processId: String, expireAt: OffsetDateTime): LoginEnter.Action

    suspend fun enterIdentifier(value: String, processId: String): LoginEnter.Action
}

/** Sees each state and action of the login screen, for the host's analytics. */
internal interface LoginEnterAnalyticsLogger : (LoginEnter.State, LoginEnter.Action) -> Unit
