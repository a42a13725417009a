/*
 * Bank-list error state keeping the Throwable together with the current bank list.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

internal data class PaymentBankListStatusError(val throwable: Throwable, val bankList: List<Bank>) : BankListState()
