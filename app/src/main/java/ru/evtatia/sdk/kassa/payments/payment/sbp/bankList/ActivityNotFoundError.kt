/*
 * Bank-list state holding an ActivityNotFoundException together with the BankListContent kept in
 * previosListState.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

import android.content.ActivityNotFoundException

internal data class ActivityNotFoundError(
    val throwable: ActivityNotFoundException,
    val previosListState: BankListContent
) : BankListState()
