/*
 * Describes a registration step holding only the fields shared through RegistrationProcessBase,
 * which are id, back-stack flag and step, each bound by Jackson key name.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonProperty

public data class RegistrationProcessSetPassword(
    @JsonProperty("id") override val id: String,
    @JsonProperty("addToBackStack") override val addToBackStack: Boolean,
    @JsonProperty("step") override val step: RegistrationProcessBase.Step,
) : RegistrationProcessBase()
