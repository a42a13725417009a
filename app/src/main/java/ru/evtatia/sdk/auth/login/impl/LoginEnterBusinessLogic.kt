package ru.evtatia.sdk.auth.login.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure

/**
 * Maps a network result to a LoginEnter action: a server error body and a transport failure both
 * become LoginEnterFailure.
 */
internal fun transformEnterIdentifier(result: Result<LoginEnterIdentifierResponse>): LoginEnter.Action {
    return when (result) {
        is Result.Success -> {
            // Because the response type is sealed, this when needs no else branch; a new subtype
            // makes it fail to compile.
            when (val value = result.value) {
                is LoginEnterIdentifierSuccessResponse -> LoginEnter.Action.EnterIdentifierSuccess(value.process)
                is LoginEnterIdentifierErrorResponse -> LoginEnter.Action.LoginEnterFailure(value.error.toFailure())
            }
        }
        is Result.Fail -> LoginEnter.Action.LoginEnterFailure(result.value)
    }
}
