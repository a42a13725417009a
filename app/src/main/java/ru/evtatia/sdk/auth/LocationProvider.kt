/*
 * Process-wide holder for a lazily built header manager and an optionally registered location
 * service.
 */
package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.location.LocationHeaderManager
import ru.evtatia.sdk.auth.location.LocationHeaderManagerImpl

object LocationProvider {

    private val headerManager: LocationHeaderManager by lazy { LocationHeaderManagerImpl() }

    fun provideLocationHeaderManager(): LocationHeaderManager = headerManager

    /**
     * Stays null until initLocationService runs; a later call replaces it.
     */
    var locationService: LocationService? = null
        private set

    fun initLocationService(service: LocationService) {
        this.locationService = service
    }
}
