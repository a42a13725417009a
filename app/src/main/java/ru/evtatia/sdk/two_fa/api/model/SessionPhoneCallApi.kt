/*
 * Models a session response that adds phone, codeLength and attemptsLeft to the overridden
 * SessionApi fields; as a data class, equals and hashCode compare all six properties.
 */
package ru.evtatia.sdk.two_fa.api.model

import com.fasterxml.jackson.annotation.JsonProperty

import org.threeten.bp.LocalDateTime

data class SessionPhoneCallApi(
    @JsonProperty("type") override val type: ApiSessionType,
    @JsonProperty("validUntil") override val validUntil: LocalDateTime,
    @JsonProperty("nextAvailableFrom") override val nextAvailableFrom: LocalDateTime,
    @JsonProperty("phone") val phone: String,
    @JsonProperty("codeLength") val codeLength: Int,
    @JsonProperty("attemptsLeft") val attemptsLeft: Int,
) : SessionApi()
