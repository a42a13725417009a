/*
 * A concrete RegistrationRequestBase that carries only its type, bound from the JSON key "type".
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonProperty

public data class RegistrationRequestBaseDefaultType(
    @JsonProperty("type") override val type: RegistrationRequestBase.Type,
) : RegistrationRequestBase()
