/*
 * Keeps the latest location header in memory. Reads return the empty default until the first
 * update, and each update replaces the previous value.
 */
package ru.evtatia.sdk.auth.location

internal class LocationHeaderManagerImpl : LocationHeaderManager {

    private var locationHeader = EMPTY_VALUE

    override fun getLocationHeader(): String {
        return locationHeader
    }

    override fun updateLocationHeader(header: String) {
        locationHeader = header
    }

    companion object {
        private const val EMPTY_VALUE = ""
    }
}
