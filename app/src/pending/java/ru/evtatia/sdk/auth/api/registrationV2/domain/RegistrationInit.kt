/*
 * Pairs a registration process with an optional, possibly null, tmxSessionId.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

data class RegistrationInit(
    val registrationProcess: RegistrationProcess,
    val tmxSessionId: String?
)
