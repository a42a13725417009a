/* Stand-in for the kassa payments SDK's tokenize result (see Checkout): the payment token and its method. */
package ru.evtatia.sdk.kassa.payments

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

data class TokenizationResult(val paymentToken: String, val paymentMethodType: PaymentMethodType)
