/*
 * Enrollment request tagged LOGIN_OAUTH whose only payload is the loginOauthProcessId string.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

internal data class EnrollmentLoginOauthRequest(
    @SerializedName("loginOauthProcessId")
    val loginOauthProcessId: String,
) : EnrollmentRequest(Type.LOGIN_OAUTH)
