/*
 * Bank-list state carrying any Throwable, with no bank list kept.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

internal data class Error(val throwable: Throwable) : BankListState()
