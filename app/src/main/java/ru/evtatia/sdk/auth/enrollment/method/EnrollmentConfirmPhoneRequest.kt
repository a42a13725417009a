package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

/**
 * Represents a request to confirm the phone during the enrollment process.
 *
 * @property value The confirmation value for verifying the phone.
 */
data class EnrollmentConfirmPhoneRequest(
    @SerializedName("value")
    val value: String
)
