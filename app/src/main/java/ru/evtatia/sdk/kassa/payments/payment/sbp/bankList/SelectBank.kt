/*
 * Bank-list event carrying the URL of the selected bank.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

internal data class SelectBank(val url: String) : BankListEvent()
