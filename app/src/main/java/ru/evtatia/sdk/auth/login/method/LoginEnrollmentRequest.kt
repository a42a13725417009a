/*
 * Internal login request whose parent constructor tags it with type ENROLLMENT; it adds
 * enrollmentId and uid under the same JSON keys.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

internal data class LoginEnrollmentRequest(
    @SerializedName("enrollmentId")
    val enrollmentId: String,
    @SerializedName("uid")
    val uid: String
) : LoginRequest(LoginRequest.Type.ENROLLMENT)
