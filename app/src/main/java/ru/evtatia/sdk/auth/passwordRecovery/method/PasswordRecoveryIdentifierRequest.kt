/*
 * Identifier request: it fixes the inherited type to IDENTIFIER and adds an origin field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.Origin

internal data class PasswordRecoveryIdentifierRequest(
    @SerializedName("origin")
    val origin: Origin
) : PasswordRecoveryRequest(Type.IDENTIFIER)
