/*
 * Holds the process id of a successful process, printed as Success(processId=…).
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

internal data class ProcessSuccess(val processId: String) : MetricsHolder() {
    override fun toString(): String = "Success(processId=$processId)"
}
