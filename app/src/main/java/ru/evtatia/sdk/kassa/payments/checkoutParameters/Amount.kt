package ru.evtatia.sdk.kassa.payments.checkoutParameters

import java.io.Serializable
import java.math.BigDecimal
import java.util.Currency

/** A sum to pay and its currency (written: the kassa SDK's screens show and tokenize it). */
data class Amount(val value: BigDecimal, val currency: Currency) : Serializable
