package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

/** What the SBP bank list screen shows: the list, its progress or an error. */
internal sealed class BankListState
