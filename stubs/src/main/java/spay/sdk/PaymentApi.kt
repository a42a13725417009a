// Stand-in for the pay SDK's merchant payment entry (spay.sdk.PaymentApi, not served here). The
// payment service can't be had: a payment answers unpaid, with an error result naming the stand-in.
package spay.sdk

import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest

open class PaymentApi {
    open fun pay(method: SPayMethod, request: SPaymentRequest) {
        request.callback(
            PaymentResult.Error(
                null,
                request.orderNumber,
                MerchantError.UnexpectedError("payment service stand-in: $method payment not made"),
            ),
        )
    }
}
