package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.ConfirmPhoneResendDeserializer

/**
 * Represents the response for resending the phone confirmation during the enrollment process.
 * This sealed class encapsulates success and error cases.
 *
 * @see EnrollmentConfirmPhoneResendErrorResponse Error response.
 * @see EnrollmentConfirmPhoneResendSuccessResponse Success response.
 * @see ConfirmPhoneResendDeserializer Deserializer for this response type.
 */
@JsonAdapter(ConfirmPhoneResendDeserializer::class)
sealed class EnrollmentConfirmPhoneResendResponse
