/*
 * Request body that sends the email as a single value field.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

internal data class EnrollmentSetEmailRequest(
    @SerializedName("value")
    val value: String
)
