package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.ConfirmEmailResendDeserializer

/**
 * Represents the response for resending the email confirmation during the enrollment process.
 * This sealed class encapsulates success and error cases.
 *
 * @see EnrollmentConfirmEmailResendErrorResponse Error response.
 * @see EnrollmentConfirmEmailResendSuccessResponse Success response.
 * @see ConfirmEmailResendDeserializer Deserializer for this response type.
 */
@JsonAdapter(ConfirmEmailResendDeserializer::class)
sealed class EnrollmentConfirmEmailResendResponse
