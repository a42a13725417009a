/*
 * Describes a registration step for entering a phone, bound from JSON by Jackson key names; it
 * requires a list of CountryCallingCode entries and may carry a PrefilledPhone.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonProperty

public data class RegistrationProcessSetPhone(
    @JsonProperty("id") override val id: String,
    @JsonProperty("addToBackStack") override val addToBackStack: Boolean,
    @JsonProperty("step") override val step: RegistrationProcessBase.Step,
    @JsonProperty("countryCallingCodes") public val countryCallingCodes: List<CountryCallingCode>,
    @JsonProperty("prefilledPhone") public val prefilledPhone: PrefilledPhone? = null,
) : RegistrationProcessBase()
