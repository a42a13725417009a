/*
 * Enrollment reply holding the process state and an optional tmxSessionId, which stays null when
 * the JSON omits it.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

internal data class EnrollmentResponse(
    @SerializedName("process")
    val process: EnrollmentProcess,
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?
)
