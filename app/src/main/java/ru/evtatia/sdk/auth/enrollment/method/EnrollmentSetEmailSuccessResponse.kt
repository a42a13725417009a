/*
 * Success variant of the set-email response, carrying the enrollment process under the JSON key
 * process.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

internal data class EnrollmentSetEmailSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess
) : EnrollmentSetEmailResponse()
