/*
 * Sealed base for recovery requests, each tagged with a Type; @JsonAdapter makes Gson write them
 * through PasswordRecoveryRequestSerializer.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.passwordRecovery.serializer.PasswordRecoveryRequestSerializer

@JsonAdapter(PasswordRecoveryRequestSerializer::class)
internal sealed class PasswordRecoveryRequest(
    @SerializedName("type")
    val type: Type
) {

    enum class Type {
        @SerializedName("Identifier") IDENTIFIER
    }

}
