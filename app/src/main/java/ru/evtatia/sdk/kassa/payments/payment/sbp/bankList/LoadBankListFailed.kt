/*
 * Bank-list event carrying the Throwable from a failed bank-list load.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

internal data class LoadBankListFailed(val throwable: Throwable) : BankListEvent()
