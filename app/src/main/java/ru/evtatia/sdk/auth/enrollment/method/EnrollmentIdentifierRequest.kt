/*
 * Enrollment request that starts from an Origin; its type tag is fixed to IDENTIFIER.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin

internal data class EnrollmentIdentifierRequest(
    @SerializedName("origin")
    val origin: Origin
) : EnrollmentRequest(Type.IDENTIFIER)
