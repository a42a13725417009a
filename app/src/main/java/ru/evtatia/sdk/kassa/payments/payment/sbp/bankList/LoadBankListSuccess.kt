/*
 * Bank-list event carrying the loaded list of banks.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

internal data class LoadBankListSuccess(val bankList: List<Bank>) : BankListEvent()
