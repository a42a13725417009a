package ru.evtatia.sdk.signInApi.error

/**
 * Base of the errors that the sign-in API's HTTP client raises for a non-success answer.
 */
internal abstract class ApiException : Exception()
