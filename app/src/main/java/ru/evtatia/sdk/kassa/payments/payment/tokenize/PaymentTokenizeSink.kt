package ru.evtatia.sdk.kassa.payments.payment.tokenize

import java.io.Serializable

/** The card the user enters on the tokenize screen (written from its callers): number, expiry (MM/YY) and CSC. */
data class PaymentTokenizeSink(val number: String, val expiry: String, val csc: String) : Serializable {
    /** Complete enough to send: 13 to 19 digits, an MM/YY expiry and a 3- or 4-digit CSC. */
    val isComplete get() = number.length in 13..19 && Regex("(0[1-9]|1[0-2])/\\d\\d").matches(expiry) && csc.length in 3..4
}
