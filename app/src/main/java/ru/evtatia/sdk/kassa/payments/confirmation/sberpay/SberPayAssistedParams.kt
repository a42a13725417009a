/*
 * Holds the confirmation data and shop id that a status load needs.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

data class SberPayAssistedParams(
    val confirmationData: String,
    val shopId: String
)
