/*
 * Stand-in for the kassa payments SDK's entry point (its Checkout class is nowhere in the tree; the SDK
 * pays through the kassa server, a billing service). Called members only: the tokenize screen's result
 * read back from its intent, and the 3-D Secure confirmation, opened as its page.
 */
package ru.evtatia.sdk.kassa.payments

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

object Checkout {
    const val EXTRA_PAYMENT_TOKEN = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_TOKEN"
    const val EXTRA_PAYMENT_METHOD_TYPE = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_METHOD_TYPE"

    @JvmStatic
    fun createTokenizationResult(data: Intent) = TokenizationResult(
        data.getStringExtra(EXTRA_PAYMENT_TOKEN).orEmpty(),
        PaymentMethodType.valueOf(data.getStringExtra(EXTRA_PAYMENT_METHOD_TYPE) ?: PaymentMethodType.BANK_CARD.name),
    )

    @JvmStatic
    fun createConfirmationIntent(context: Context, confirmationUrl: String, paymentMethodType: PaymentMethodType, clientApplicationKey: String, shopId: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(confirmationUrl))
}
