package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

internal data class EnrollmentSuggestAccountContinueSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess
) : EnrollmentSuggestAccountContinueResponse()
