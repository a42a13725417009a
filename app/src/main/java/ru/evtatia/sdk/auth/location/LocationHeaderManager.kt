package ru.evtatia.sdk.auth.location

/**
 * Keeps the location header value that the SDK sends to the sign-in service.
 */
interface LocationHeaderManager {
    fun getLocationHeader(): String
    fun updateLocationHeader(header: String)
}
