/*
 * Jackson-bound shape of the authorization-code response, converted to the caller-facing type by
 * toResultCreateAuthorizationCodeResponse.
 */
package ru.evtatia.sdk.auth.api.oauth.domain

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.LocalDateTime

data class CreateAuthorizationCodeResponseApi(
    @JsonProperty("status")
    val status: StatusApi,

    @JsonProperty("code")
    val code: String?,

    @JsonProperty("validUntil")
    val validUntil: LocalDateTime?
)
