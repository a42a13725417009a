/*
 * A PaymentHelpers result that holds the device parameters that failed, kept in insertion order.
 */
package payment.spay

data class DeviceFailedCheck(val notPassedDeviceParams: LinkedHashMap<*, *>) : PaymentHelpers()
