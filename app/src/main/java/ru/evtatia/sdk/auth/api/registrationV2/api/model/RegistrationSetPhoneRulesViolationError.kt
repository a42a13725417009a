/*
 * Maps the server's phone-number rule-violation code to a constant, with a fallback for
 * unrecognised codes.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class RegistrationSetPhoneRulesViolationError {
    @JsonProperty("PhoneNumberLimitReached")
    PHONE_NUMBER_LIMIT_REACHED,

    /**
     * This fallback applies only when the mapper enables Jackson's default-value handling for
     * unknown enums.
     */
    @JsonEnumDefaultValue
    UNKNOWN_ENUM
}
