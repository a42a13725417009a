/*
 * Request body that sends the password as a single value field.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

internal data class EnrollmentSetPasswordRequest(
    @SerializedName("value")
    val value: String
)
