package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EnrollmentSuggestAccountContinueErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EnrollmentSuggestAccountContinueResponse()
