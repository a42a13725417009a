/*
 * Holds an optional OtpService and a PayDataContract as JVM fields on a PaymentHelpers subclass.
 */
package payment.spay

internal class SPayContractHolder(
    @JvmField internal val repository: OtpService?,
    @JvmField internal val sPayDataContract: PayDataContract,
) : PaymentHelpers()
