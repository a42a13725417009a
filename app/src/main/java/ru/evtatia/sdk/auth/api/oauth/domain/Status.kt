/*
 * Caller-facing status; JsonProperty makes Jackson use names such as Waiting instead of the
 * constant names.
 */
package ru.evtatia.sdk.auth.api.oauth.domain

import com.fasterxml.jackson.annotation.JsonProperty

enum class Status {
    @JsonProperty("Exchange")
    EXCHANGE,

    @JsonProperty("Failed")
    FAILED,

    @JsonProperty("Success")
    SUCCESS,

    @JsonProperty("Waiting")
    WAITING
}
