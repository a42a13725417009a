/*
 * Maps the server's "EmailAlreadyTaken" code to a constant, with a fallback constant for any other
 * code.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class RegistrationSetEmailRulesViolationError {
    @JsonProperty("EmailAlreadyTaken")
    EMAIL_ALREADY_TAKEN,

    /**
     * Jackson uses this constant for unrecognised codes only when the mapper enables reading
     * unknown enum values as the default.
     */
    @JsonEnumDefaultValue
    UNKNOWN_ENUM
}
