/*
 * Holds the settings SignInSdk uses to build the API. Only host, token and isDebug must be given;
 * the rest default to null.
 */
package ru.evtatia.sdk.signInApi

data class SignInSdkConfig(
    val host: String,
    val token: String,
    val isDebug: Boolean,
    val userAgent: String? = null,
    val applicationUserAgent: String? = null,
    val acceptLanguage: String? = null,
)
