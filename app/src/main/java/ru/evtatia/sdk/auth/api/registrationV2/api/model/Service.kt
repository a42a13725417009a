/*
 * Holds a service's origin type, display title and logo URL, each bound to its own JSON field.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import ru.evtatia.sdk.auth.Origin as ApiOrigin

data class Service(
    @JsonProperty("type")
    val type: ApiOrigin,

    @JsonProperty("title")
    val title: String,

    @JsonProperty("logoUrl")
    val logoUrl: String,
)
