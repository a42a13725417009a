/*
 * Describes the final registration step, bound from JSON by Jackson key names, holding a required
 * accessToken and, when present, a BindSocialAccountResultBase value.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonProperty

public data class RegistrationProcessSuccess(
    @JsonProperty("id") override val id: String,
    @JsonProperty("addToBackStack") override val addToBackStack: Boolean,
    @JsonProperty("step") override val step: RegistrationProcessBase.Step,
    @JsonProperty("accessToken") public val accessToken: String,
    @JsonProperty("bindSocialAccountResult") public val bindSocialAccountResult: BindSocialAccountResultBase? = null,
) : RegistrationProcessBase()
