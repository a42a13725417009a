package ru.evtatia.sdk.auth

/**
 * The sign-in SDK's settings that the host app hands in.
 *
 * @property enableAutoEnrollment an unknown login starts a registration instead of showing a failure
 */
data class Config(
    val enableAutoEnrollment: Boolean = false,
)
