package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

internal data class EnrollmentSetPhoneSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess
) : EnrollmentSetPhoneResponse()
