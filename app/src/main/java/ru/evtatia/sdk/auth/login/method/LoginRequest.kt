/*
 * Base of login start requests: each subclass fixes its Type, and Gson writes all of them through
 * LoginRequestSerializer.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.serializer.LoginRequestSerializer

@JsonAdapter(LoginRequestSerializer::class)
internal sealed class LoginRequest(
    @SerializedName("type") val type: Type
) {
    /**
     * When Gson's enum handling writes these, it uses the SerializedName strings rather than the
     * constant names.
     */
    enum class Type {
        @SerializedName("Identifier") IDENTIFIER,
        @SerializedName("Enrollment") ENROLLMENT,
        @SerializedName("Oauth") OAUTH
    }
}
