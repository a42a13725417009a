/*
 * Wire status read from JSON by its capitalized name, then mapped one-to-one onto Status.
 */
package ru.evtatia.sdk.auth.api.oauth.domain

import com.fasterxml.jackson.annotation.JsonProperty

enum class StatusApi {
    @JsonProperty("Exchange")
    EXCHANGE,

    @JsonProperty("Failed")
    FAILED,

    @JsonProperty("Success")
    SUCCESS,

    @JsonProperty("Waiting")
    WAITING
}
