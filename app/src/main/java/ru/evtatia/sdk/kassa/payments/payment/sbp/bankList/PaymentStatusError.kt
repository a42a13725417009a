/*
 * Bank-list event carrying the Throwable of a failed payment status.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

internal data class PaymentStatusError(val throwable: Throwable): BankListEvent()
