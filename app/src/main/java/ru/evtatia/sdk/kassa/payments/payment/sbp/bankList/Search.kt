/*
 * Bank-list event carrying the search text to filter banks by.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

internal data class Search(val searchText: String) : BankListEvent()
