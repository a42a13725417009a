/*
 * Converts a Result holding the wire response into a Result holding the caller-facing response,
 * mapping the status enum on the way.
 */
@file:JvmName("CreateAuthorizationCodeResponseApiKt")

package ru.evtatia.sdk.auth.api.oauth.domain

import ru.evtatia.sdk.auth.model.Failure

private fun CreateAuthorizationCodeResponseApi.toCreateAuthorizationCodeResponse() = CreateAuthorizationCodeResponse(
    status = status.toStatus(),
    code = code,
    validUntil = validUntil
)

/**
 * Requires any failure to already be a Failure, because the cast throws for other throwables.
 */
internal fun Result<CreateAuthorizationCodeResponseApi>.toResultCreateAuthorizationCodeResponse(): Result<CreateAuthorizationCodeResponse> = fold(
    onSuccess = { Result.success(it.toCreateAuthorizationCodeResponse()) },
    onFailure = { Result.failure(it as Failure) }
)

/**
 * This when is exhaustive, so a new StatusApi constant will not compile until it is mapped here.
 */
private fun StatusApi.toStatus() = when (this) {
    StatusApi.EXCHANGE -> Status.EXCHANGE
    StatusApi.FAILED -> Status.FAILED
    StatusApi.SUCCESS -> Status.SUCCESS
    StatusApi.WAITING -> Status.WAITING
}
