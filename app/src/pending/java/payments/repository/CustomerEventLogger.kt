package payments.repository

import com.stripe.android.networking.PaymentAnalyticsEvent

class CustomerEventLogger(
    private val repository: PaymentGateway,
    private val productUsageTokens: Set<String>,
    private val operation: Int
) : Function1<Any?, Unit> {
    
    /**
     * The result is ignored; only the operation code picks the event, tagged with
     * productUsageTokens.
     */
    override fun invoke(result: Any?) {
        // Any operation code other than 0 or 1 is logged as CustomerRetrieve.
        when (operation) {
            OP_DETACH_PAYMENT_METHOD -> {
                val event = repository.operationResult.createEvent(
                    event = PaymentAnalyticsEvent.CustomerDetachPaymentMethod,
                    productUsageTokens = productUsageTokens
                )
                repository.analyticsTracker.track(event)
            }
            OP_RETRIEVE_PAYMENT_METHODS -> {
                val event = repository.operationResult.createEvent(
                    event = PaymentAnalyticsEvent.CustomerRetrievePaymentMethods,
                    productUsageTokens = productUsageTokens
                )
                repository.analyticsTracker.track(event)
            }
            else -> {
                val event = repository.operationResult.createEvent(
                    event = PaymentAnalyticsEvent.CustomerRetrieve,
                    productUsageTokens = productUsageTokens
                )
                repository.analyticsTracker.track(event)
            }
        }
    }
    
    companion object {
        private const val OP_DETACH_PAYMENT_METHOD = 0x00
        private const val OP_RETRIEVE_PAYMENT_METHODS = 0x01
    }
}
