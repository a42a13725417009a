/*
 * Sealed parent of the set-email results. A sealed class cannot be instantiated, so Gson builds it
 * only through SetEmailDeserializer.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.SetEmailDeserializer

@JsonAdapter(SetEmailDeserializer::class)
internal sealed class EnrollmentSetEmailResponse
