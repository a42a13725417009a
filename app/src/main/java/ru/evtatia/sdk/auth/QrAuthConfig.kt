package ru.evtatia.sdk.auth

/**
 * The host's texts for the QR sign-in screens; a null text leaves the SDK's own.
 */
data class QrAuthConfig(
    val authQrSuccessSubtitle: String? = null,
)
