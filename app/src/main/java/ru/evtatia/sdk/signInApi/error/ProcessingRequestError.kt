/*
 * Serializable error payload that carries a single retryAfter value as a Long.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
internal data class ProcessingRequestError(
    val retryAfter: Long
)
