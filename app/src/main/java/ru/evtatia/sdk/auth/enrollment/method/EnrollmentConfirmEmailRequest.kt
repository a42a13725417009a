package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

/**
 * Represents a request to confirm the email address during the enrollment process.
 *
 * @property value The confirmation value for verifying the email address.
 */
data class EnrollmentConfirmEmailRequest(
    @SerializedName("value")
    val value: String
)
