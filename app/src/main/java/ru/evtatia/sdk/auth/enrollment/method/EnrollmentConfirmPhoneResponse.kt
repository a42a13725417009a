package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.ConfirmPhoneDeserializer

/**
 * Represents the response for confirming the phone during the enrollment process.
 * This sealed class encapsulates success and error cases.
 *
 * @see EnrollmentConfirmPhoneErrorResponse Error response.
 * @see EnrollmentConfirmPhoneSuccessResponse Success response.
 * @see ConfirmPhoneDeserializer Deserializer for this response type.
 */
@JsonAdapter(ConfirmPhoneDeserializer::class)
sealed class EnrollmentConfirmPhoneResponse
