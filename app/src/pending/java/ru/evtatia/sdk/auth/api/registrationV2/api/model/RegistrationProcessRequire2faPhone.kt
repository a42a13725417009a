/*
 * Describes one registration process step bound from JSON by Jackson key names; beyond the shared
 * base fields it carries a required authProcessId string.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonProperty

public data class RegistrationProcessRequire2faPhone(
    @JsonProperty("id") override val id: String,
    @JsonProperty("addToBackStack") override val addToBackStack: Boolean,
    @JsonProperty("step") override val step: RegistrationProcessBase.Step,
    @JsonProperty("authProcessId") public val authProcessId: String,
) : RegistrationProcessBase()
