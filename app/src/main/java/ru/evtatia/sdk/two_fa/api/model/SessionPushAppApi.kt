/*
 * Models a session response with only the overridden SessionApi fields; validUntil and
 * nextAvailableFrom are LocalDateTime values, which carry no zone or offset.
 */
package ru.evtatia.sdk.two_fa.api.model

import com.fasterxml.jackson.annotation.JsonProperty

import org.threeten.bp.LocalDateTime

data class SessionPushAppApi(
    @JsonProperty("type") override val type: ApiSessionType,
    @JsonProperty("validUntil") override val validUntil: LocalDateTime,
    @JsonProperty("nextAvailableFrom") override val nextAvailableFrom: LocalDateTime,
) : SessionApi()
