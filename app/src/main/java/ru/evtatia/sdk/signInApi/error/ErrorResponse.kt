/*
 * Serializable wrapper that holds an error payload of any type under the "error" key.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorResponse<T>(
    val error: T
)
