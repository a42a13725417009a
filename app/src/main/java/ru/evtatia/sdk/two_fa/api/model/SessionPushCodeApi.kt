/*
 * Models a session response that adds codeLength and attemptsLeft to the overridden SessionApi
 * fields but, unlike the email and phone variants, carries no destination string.
 */
package ru.evtatia.sdk.two_fa.api.model

import com.fasterxml.jackson.annotation.JsonProperty

import org.threeten.bp.LocalDateTime

data class SessionPushCodeApi(
    @JsonProperty("type") override val type: ApiSessionType,
    @JsonProperty("validUntil") override val validUntil: LocalDateTime,
    @JsonProperty("nextAvailableFrom") override val nextAvailableFrom: LocalDateTime,
    @JsonProperty("codeLength") val codeLength: Int,
    @JsonProperty("attemptsLeft") val attemptsLeft: Int,
) : SessionApi()
