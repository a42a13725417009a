package ru.evtatia.sdk.auth.model

/**
 * Base of the error bodies that the sign-in service returns.
 */
internal abstract class ErrorResponse
