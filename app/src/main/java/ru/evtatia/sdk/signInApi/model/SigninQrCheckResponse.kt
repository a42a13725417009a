package ru.evtatia.sdk.signInApi.model

import kotlinx.serialization.Serializable

/**
 * Only ipAddress must be present; the other fields default to null.
 */
@Serializable
internal data class SigninQrCheckResponse(
    val geolocation: String? = null,
    val ipAddress: String,
    val application: String? = null
)
