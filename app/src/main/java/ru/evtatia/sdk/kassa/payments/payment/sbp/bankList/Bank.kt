package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

/** One bank of the SBP bank list: the name shown and the link that SelectBank and OpenBank carry. */
internal data class Bank(val name: String, val url: String)
