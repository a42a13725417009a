package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.enrollment.deserializer.EnrollmentProcessDeserializer

/**
 * A enrollment process as the server returns it; the "step" field picks the subclass.
 */
@JsonAdapter(EnrollmentProcessDeserializer::class)
sealed class EnrollmentProcess : Process
