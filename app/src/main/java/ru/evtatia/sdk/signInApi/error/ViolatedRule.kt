/*
 * Rules a request can break; each constant is matched by its SerialName string, not by its Kotlin
 * name, when serialized.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ViolatedRule {
    @SerialName("ProcessExpired")
    PROCESS_EXPIRED,
    @SerialName("InvalidStep")
    INVALID_STEP,
}
