/*
 * Maps the server's "InvalidStep" code to a constant, with a fallback for unrecognised
 * step-processing codes.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class StepProcessRulesViolationError {
    @JsonProperty("InvalidStep")
    INVALID_STEP,

    @JsonEnumDefaultValue
    UNKNOWN_ENUM
}
