package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.EnrollmentAcquireAuthorizationResponseDeserializer

/**
 * Represents the response for acquiring authorization during the enrollment process.
 * This sealed class encapsulates the success and error cases.
 *
 * @see EnrollmentAcquireAuthorizationErrorResponse Error response.
 * @see EnrollmentAcquireAuthorizationSuccessResponse Success response.
 * @see EnrollmentAcquireAuthorizationResponseDeserializer Deserializer for this response type.
 */
@JsonAdapter(EnrollmentAcquireAuthorizationResponseDeserializer::class)
sealed class EnrollmentAcquireAuthorizationResponse
