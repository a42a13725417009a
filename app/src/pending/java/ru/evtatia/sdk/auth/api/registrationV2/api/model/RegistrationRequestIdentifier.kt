/*
 * A registration request variant that sends the request type together with the origin it comes
 * from.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RegistrationRequestIdentifier(
    @JsonProperty("type")
    override val type: RegistrationRequestBase.Type,

    @JsonProperty("origin")
    val origin: ApiOrigin
) : RegistrationRequestBase()
