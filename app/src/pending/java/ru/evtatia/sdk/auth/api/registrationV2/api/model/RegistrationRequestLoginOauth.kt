/*
 * A registration request variant that sends the request type with the id of an OAuth login
 * process.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RegistrationRequestLoginOauth(
    @JsonProperty("type")
    override val type: RegistrationRequestBase.Type,

    @JsonProperty("loginOauthProcessId")
    val loginOauthProcessId: String
) : RegistrationRequestBase()
