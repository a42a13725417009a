package ru.evtatia.sdk.two_fa.domain

/** A sign-in process that asks for a second factor, with the sessions the service offers for it. */
data class AuthContext(val processId: String, val availableSessionOptions: List<SessionType>)
