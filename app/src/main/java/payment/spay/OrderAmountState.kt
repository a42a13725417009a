/*
 * Holds an order's amount text and an optional previous amount.
 */
package payment.spay

data class OrderAmountState(
    val amount: ResourceText,
    val oldAmount: ResourceText?
)
