/*
 * Carries an enrollment process id and uid as a request whose type is always ENROLLMENT.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

data class MigrationEnrollmentRequest(
       @SerializedName("enrollmentProcessId") val enrollmentProcessId: String,
       @SerializedName("uid") val uid: String
) : MigrationRequest(Type.ENROLLMENT)
