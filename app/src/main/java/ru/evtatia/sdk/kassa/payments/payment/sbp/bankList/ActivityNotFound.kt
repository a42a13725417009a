/*
 * Bank-list event that wraps an ActivityNotFoundException for the state handling.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

import android.content.ActivityNotFoundException

internal data class ActivityNotFound(val throwable: ActivityNotFoundException): BankListEvent()
