package ru.evtatia.sdk.kassa.payments.model

/** What the SberPay SDK needs to pay a kassa payment (written from SberPayRepositoryImpl). */
data class SberPayConfirmation(
    val paymentId: String,
    val merchantLogin: String,
    val orderId: String,
    val orderNumber: String,
    val apiKey: String,
)
