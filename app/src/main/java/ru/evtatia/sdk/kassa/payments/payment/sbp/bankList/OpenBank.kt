/*
 * Bank-list side effect carrying the URL of the bank to open.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

internal data class OpenBank(val url: String) : BankListEffect()
