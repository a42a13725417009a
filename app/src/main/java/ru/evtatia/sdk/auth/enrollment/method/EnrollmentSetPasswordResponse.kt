/*
 * Sealed parent of the set-password results. A sealed class cannot be instantiated, so Gson builds
 * it only through SetPasswordDeserializer.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.SetPasswordDeserializer

@JsonAdapter(SetPasswordDeserializer::class)
internal sealed class EnrollmentSetPasswordResponse
