package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

/** What happens on the SBP bank list screen: loading results, search, bank choice and errors. */
internal sealed class BankListEvent
