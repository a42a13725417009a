package ru.evtatia.sdk.kassa.payments.navigation

import java.io.Serializable

/** The unbind screen's answer (written from its caller): the last four digits of the card unbound. */
data class UnbindCardResult(val last4: String) : Serializable
