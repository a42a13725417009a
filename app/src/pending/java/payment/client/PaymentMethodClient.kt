/*
 * Wraps two gateway payment-method calls and turns any thrown exception into a failed Result. Both
 * build a request from the type id and pass its id and type, the block id, and metadata made from
 * the tokenized card id and correlation id. Both also pass the same fixed key list.
 */
package payment.client

import api.PaymentGateway
import metadata.ParcelableMetadata
import payments.ParcelableItemA
import payments.ParcelableItemC
import payments.PaymentMethodAltRequest
import payments.PaymentMethodRequest
import viewmodel.ViewModelFactory

class PaymentMethodClient(private val gateway: PaymentGateway) {

    suspend fun addPaymentMethod(
        tokenizedCardId: String,
        blockId: String,
        paymentMethodTypeId: String,
        correlationId: String
    ): Result<ParcelableItemA> = runCatching {
        val bodyMapping = PaymentMethodRequest(paymentMethodTypeId)

        gateway.addPaymentMethod(
            bodyMapping.id,
            bodyMapping.type,
            blockId,
            ParcelableMetadata(tokenizedCardId, correlationId),
            PAYMENT_METHOD_KEYS
        )
    }

    suspend fun getPaymentMethod(
        tokenizedCardId: String,
        blockId: String,
        paymentMethodTypeId: String,
        correlationId: String
    ): Result<ParcelableItemC> = runCatching {
        // Uses the alternate request type, unlike addPaymentMethod, but passes its fields to the
        // gateway in the same order.
        val bodyMapping = PaymentMethodAltRequest(paymentMethodTypeId)

        gateway.getPaymentMethod(
            bodyMapping.id,
            bodyMapping.type,
            blockId,
            ParcelableMetadata(tokenizedCardId, correlationId),
            PAYMENT_METHOD_KEYS
        )
    }

    companion object {
        /**
         * Built once and shared by both calls.
         */
        private val PAYMENT_METHOD_KEYS = ViewModelFactory.listOf("payment_method")
    }
}
