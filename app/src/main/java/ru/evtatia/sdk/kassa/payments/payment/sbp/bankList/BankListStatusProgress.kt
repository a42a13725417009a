/*
 * Bank-list progress state that keeps the current bank list.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

internal data class BankListStatusProgress(val bankList: List<Bank>) : BankListState()
