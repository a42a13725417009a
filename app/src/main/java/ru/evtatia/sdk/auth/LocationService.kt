package ru.evtatia.sdk.auth

/**
 * The host application's location source, handed to the SDK through
 * [LocationProvider.initLocationService].
 */
interface LocationService
