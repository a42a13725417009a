package ru.evtatia.sdk.kassa.payments

import android.content.Context
import android.content.Intent
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.threeDS.ConfirmationActivity
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity

/**
 * The kassa payments SDK's entry point (written: its Checkout class is nowhere in the tree), with the
 * members the app calls: the intent of the tokenize screen (the payment option list, then the chosen
 * option's form) and its result read back from its intent, and the intent of the confirmation screen
 * (the 3-D Secure page of the payment's confirmation URL).
 */
object Checkout {
    const val EXTRA_PAYMENT_TOKEN = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_TOKEN"
    const val EXTRA_PAYMENT_METHOD_TYPE = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_METHOD_TYPE"
    const val EXTRA_PAYMENT_METHOD_TYPES = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_METHOD_TYPES"
    const val EXTRA_AMOUNT = "ru.evtatia.sdk.kassa.payments.extra.AMOUNT"

    @JvmStatic
    fun createTokenizeIntent(context: Context, amount: Amount, paymentMethodTypes: Set<PaymentMethodType>) =
        Intent(context, CheckoutActivity::class.java).putExtra(EXTRA_AMOUNT, amount)
            .putStringArrayListExtra(EXTRA_PAYMENT_METHOD_TYPES, ArrayList(paymentMethodTypes.map { it.name }))

    @JvmStatic
    fun createTokenizationResult(data: Intent) = TokenizationResult(
        data.getStringExtra(EXTRA_PAYMENT_TOKEN).orEmpty(),
        PaymentMethodType.valueOf(data.getStringExtra(EXTRA_PAYMENT_METHOD_TYPE) ?: PaymentMethodType.BANK_CARD.name),
    )

    @JvmStatic
    fun createConfirmationIntent(context: Context, confirmationUrl: String, paymentMethodType: PaymentMethodType, clientApplicationKey: String, shopId: String) =
        Intent(context, ConfirmationActivity::class.java).putExtra(ConfirmationActivity.EXTRA_CONFIRMATION_URL, confirmationUrl)
            .putExtra(EXTRA_PAYMENT_METHOD_TYPE, paymentMethodType.name)
}
