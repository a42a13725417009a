package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList

/** One-off actions that the SBP bank list screen hands to its view, such as opening a bank link. */
internal sealed class BankListEffect
