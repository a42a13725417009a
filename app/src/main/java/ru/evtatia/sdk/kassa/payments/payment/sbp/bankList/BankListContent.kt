/*
 * Bank-list state with all banks, the search text and its matches; the short constructor starts
 * unsearched.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

internal data class BankListContent(
    val bankList: List<Bank>,
    val searchText: String,
    val searchedBanks: List<Bank>
) : BankListState() {
    constructor(banks: List<Bank>) : this(banks, "", emptyList())
}
