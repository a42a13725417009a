package ru.evtatia.sdk.kassa.payments.navigation

/** How the kassa SDK's payment confirmation by the user ended (written from its callers). */
enum class PaymentAuthResult { SUCCESS, CANCEL }
