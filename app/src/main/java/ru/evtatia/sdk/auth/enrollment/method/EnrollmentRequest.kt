/*
 * Sealed base of the enrollment requests. Each subclass passes its own Type tag through the
 * constructor, so the tag always matches the subclass. Gson writes every instance through
 * EnrollmentRequestSerializer rather than by reflecting over its fields.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.serializer.EnrollmentRequestSerializer

@JsonAdapter(EnrollmentRequestSerializer::class)
internal sealed class EnrollmentRequest(@SerializedName("type") val type: Type) {

    enum class Type {
        /**
         * These names are what Gson's default enum handling writes, for example LOGIN_OAUTH
         * becomes LoginOauth.
         */
        @SerializedName("LoginOauth")
        LOGIN_OAUTH,

        @SerializedName("Identifier")
        IDENTIFIER
    }
}
