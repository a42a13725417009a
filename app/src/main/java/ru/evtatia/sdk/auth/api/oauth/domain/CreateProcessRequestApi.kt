/*
 * Request body for create-process, naming the client that starts the auth process.
 */
package ru.evtatia.sdk.auth.api.oauth.domain

internal data class CreateProcessRequestApi(
    val clientId: String
)
