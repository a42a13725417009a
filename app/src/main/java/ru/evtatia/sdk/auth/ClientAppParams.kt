package ru.evtatia.sdk.auth

/**
 * What the host application registered with the sign-in service: its OAuth client id.
 */
data class ClientAppParams(val clientId: String)
