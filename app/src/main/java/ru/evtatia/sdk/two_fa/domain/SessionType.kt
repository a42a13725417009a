package ru.evtatia.sdk.two_fa.domain

import org.threeten.bp.LocalDateTime
import ru.evtatia.sdk.two_fa.api.model.SessionApi
import ru.evtatia.sdk.two_fa.api.model.SessionApiDefaultType
import ru.evtatia.sdk.two_fa.api.model.SessionEmailApi
import ru.evtatia.sdk.two_fa.api.model.SessionPhoneCallApi
import ru.evtatia.sdk.two_fa.api.model.SessionPushAppApi
import ru.evtatia.sdk.two_fa.api.model.SessionPushCodeApi

/** A way the second factor confirms the user, as the service offers or has started it. */
sealed class SessionType {
    abstract val validUntil: LocalDateTime
    abstract val nextAvailableFrom: LocalDateTime

    data class Sms(override val validUntil: LocalDateTime, override val nextAvailableFrom: LocalDateTime) : SessionType()
    data class Email(override val validUntil: LocalDateTime, override val nextAvailableFrom: LocalDateTime, val email: String, val codeLength: Int, val attemptsLeft: Int) : SessionType()
    data class PhoneCall(override val validUntil: LocalDateTime, override val nextAvailableFrom: LocalDateTime, val phone: String, val codeLength: Int, val attemptsLeft: Int) : SessionType()
    data class PushApp(override val validUntil: LocalDateTime, override val nextAvailableFrom: LocalDateTime) : SessionType()
    data class PushCode(override val validUntil: LocalDateTime, override val nextAvailableFrom: LocalDateTime, val codeLength: Int, val attemptsLeft: Int) : SessionType()
}

/** The service's session as the second factor's screens use it. */
fun SessionApi.toSessionType(): SessionType = when (this) {
    is SessionEmailApi -> SessionType.Email(validUntil, nextAvailableFrom, email, codeLength, attemptsLeft)
    is SessionPhoneCallApi -> SessionType.PhoneCall(validUntil, nextAvailableFrom, phone, codeLength, attemptsLeft)
    is SessionPushCodeApi -> SessionType.PushCode(validUntil, nextAvailableFrom, codeLength, attemptsLeft)
    is SessionPushAppApi -> SessionType.PushApp(validUntil, nextAvailableFrom)
    is SessionApiDefaultType -> SessionType.Sms(validUntil, nextAvailableFrom)
}
