/*
 * Wraps a PaymentHelpers status as a pay result, with equality and hash based on payStatus alone.
 */
package payment.spay

data class PayState(
    val payStatus: PaymentHelpers,
) : PayResultBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayState) return false
        if (payStatus != other.payStatus) return false
        return true
    }

    override fun hashCode(): Int = payStatus.hashCode()

    /**
     * The text shows "Pay(...)" rather than the class name.
     */
    override fun toString(): String = "Pay(payStatus=$payStatus)"
}
