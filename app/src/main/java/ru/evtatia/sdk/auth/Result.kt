package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.model.Failure

/**
 * Outcome of one sign-in request: the response on success, or the [Failure] it ended in.
 */
sealed class Result<out T> {

    data class Success<out T>(val value: T) : Result<T>()

    data class Fail(val value: Failure) : Result<Nothing>()

    /**
     * The response of a success, or null for a failure.
     */
    fun value(): T? = (this as? Success<T>)?.value
}
