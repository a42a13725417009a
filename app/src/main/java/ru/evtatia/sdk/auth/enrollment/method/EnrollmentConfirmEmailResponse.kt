package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.ConfirmEmailDeserializer

/**
 * Represents the response for confirming the email address during the enrollment process.
 * This sealed class encapsulates success and error cases.
 *
 * @see EnrollmentConfirmEmailErrorResponse Error response.
 * @see EnrollmentConfirmEmailSuccessResponse Success response.
 * @see ConfirmEmailDeserializer Deserializer for this response type.
 */
@JsonAdapter(ConfirmEmailDeserializer::class)
sealed class EnrollmentConfirmEmailResponse
