/*
 * Describes a registration step for setting an email, bound from JSON by Jackson key names, with
 * an optional prefilled email and account list on top of the base fields.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonProperty

public data class RegistrationProcessSetEmail(
    @JsonProperty("id") override val id: String,
    @JsonProperty("addToBackStack") override val addToBackStack: Boolean,
    @JsonProperty("step") override val step: RegistrationProcessBase.Step,
    @JsonProperty("prefilledEmail") public val prefilledEmail: String? = null,
    @JsonProperty("accounts") public val accounts: List<Account>? = null,
) : RegistrationProcessBase()
