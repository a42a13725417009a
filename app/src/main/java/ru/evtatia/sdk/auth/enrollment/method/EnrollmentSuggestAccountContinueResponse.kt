package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.SuggestAccountContinueResponseDeserializer

/**
 * Response of the enrollment suggest-account step when the user goes on with a new account. The deserializer picks the error or success form.
 */
@JsonAdapter(SuggestAccountContinueResponseDeserializer::class)
internal sealed class EnrollmentSuggestAccountContinueResponse
