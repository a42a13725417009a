package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.SetPhoneResponseDeserializer

/**
 * Response of the enrollment set-phone step. The deserializer picks the error or success form.
 */
@JsonAdapter(SetPhoneResponseDeserializer::class)
internal sealed class EnrollmentSetPhoneResponse
