package ru.evtatia.sdk.kassa.payments.model

/** Whether a kassa payment still waits for the payer's confirmation (written from SberPayStatusLoader). */
enum class ConfirmationStatus { PENDING, FINISHED }

/** A kassa payment's details as the SDK checks them. */
data class PaymentDetails(val paymentId: String, val status: ConfirmationStatus)
