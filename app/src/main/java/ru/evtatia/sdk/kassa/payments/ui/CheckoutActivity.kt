package ru.evtatia.sdk.kassa.payments.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListFragment

/**
 * The kassa SDK's tokenize screen (written: what Checkout.createTokenizeIntent opens), the host of its payment
 * option list and, over it, the chosen option's tokenize screen. RESULT_OK carries the payment token.
 */
class CheckoutActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val types = intent.getStringArrayListExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPES).orEmpty().map { PaymentMethodType.valueOf(it) }
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PaymentOptionListFragment.newInstance(intent.getSerializableExtra(Checkout.EXTRA_AMOUNT) as Amount, types))
                .commitNow()
        }
    }
}
