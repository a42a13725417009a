package ru.evtatia.sdk.kassa.payments.navigation

/** The route that ends the kassa SDK's screens unpaid (written from its callers). */
class CloseScreen
