/*
 * Dispatches checkout callbacks through one class: the caseIndex fixed at construction picks the
 * branch, and each branch casts the untyped argument to the type that callback delivers, so a
 * mismatched index and value fails with a ClassCastException. Branches read and write the
 * fragment's view model and its checkoutData, which hold the product, payment data, YooKassa
 * results and the confirmWithCallback flag. That flag is reset to false to end a waiting payment
 * attempt. Several branches hand a new PaymentLambda to checkOrderOnServer, so the server's answer
 * comes back into this same dispatcher under case 1 or the fallback case.
 */
package app.checkout3

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import app.event.coroutines.buildSchemeUrl
import app.event.coroutines.formatPrice
import app.event.coroutines.observeLiveData
import app.event.coroutines.showFragmentErrorDialog
import app.event.coroutines.showFragmentMessage
import com.nordator.app.R
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.network.data.checkout.response.PaymentData
import com.nordator.app.network.data.checkout.response.PaymentResponse
import com.nordator.app.network.data.checkout.response.YookassaCreated
import com.nordator.app.network.data.checkout.response.isCanceled
import com.nordator.app.network.data.checkout.response.isDone
import com.nordator.app.network.data.checkout.response.isPending
import com.nordator.app.network.data.checkout.response.isSucceeded
import com.nordator.app.network.data.checkout.response.getPromo
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.checkout.data.PaymentUser
import com.google.firebase.analytics.FirebaseAnalytics
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import util.CursorUtil
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/**
 * As an order-check callback, use caseIndex 1 or any index without its own branch, such as 12.
 * Case 1 records the purchase and always opens the confirmation screen, while the fallback opens
 * it only for a done or pending response.
 */
class PaymentLambda(
    val fragment: CheckoutPaymentFragment,
    val caseIndex: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(p0: Any?) {
        when (caseIndex) {
            0 -> {
                p0 as PaymentData
                // Index 12 has no branch, so the server response lands in the else case, which
                // checks the status before showing success.
                fragment.viewModel.checkOrderOnServer(PaymentLambda(fragment, 12))
            }
            1 -> {
                p0 as PaymentResponse
                val baseFragment = fragment
                val promoCode = fragment.viewModel
                val context = fragment.requireContext()
                val sharedViewModel = promoCode.checkoutData
                // Missing values fall back to 0, 0.0 or a placeholder title, so the analytics
                // events can still be sent.
                val productId = ((sharedViewModel.product.value as? ProductFull)?.id ?: 0)
                val orderId = ((sharedViewModel.paymentData.value as? PaymentData)?.id ?: 0)
                val userId = (sharedViewModel.paymentUser.value as? PaymentUser)?.id
                val productTitle = ((sharedViewModel.product.value as? ProductFull)?.title
                    ?: "Product title")
                val productTotal = ((sharedViewModel.product.value as? ProductFull)?.price ?: 0.0)
                val currencyProvider = sharedViewModel.currencyProvider
                // The app currency is matched to Branch's CurrencyType by enum name, and valueOf
                // throws IllegalArgumentException when Branch has no constant of that name.
                val currency = CurrencyType.valueOf(currencyProvider.getCurrency().name)
                // Branch's purchase event: the product as its content item.
                val productItem = BranchUniversalObject().setCanonicalIdentifier(productId.toString())
                    .setCanonicalUrl(context.buildSchemeUrl()).setTitle(productTitle)
                    .setContentMetadata(ContentMetadata().setPrice(productTotal, CurrencyType.valueOf(currencyProvider.getCurrency().name))
                        .setQuantity(sharedViewModel.passengers.value?.size?.toDouble() ?: 0.0))
                // Quantity is the passenger count, so three passengers give 3.0, and an unset list
                // gives 0.0.
                productItem.contentMetadata.quantity = sharedViewModel.passengers.value?.size?.toDouble() ?: 0.0
                productItem.contentMetadata.price = productTotal
                val event = BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                event.setCurrency(currency)
                event.setTransactionID(orderId.toString())
                event.setRevenue(productTotal)
                event.addContentItems(productItem)
                // The user id is attached only when it is known and not -1.
                if (userId != null && userId.toInt() != -1) {
                    event.addCustomDataProperty("user_id", userId.toInt().toString())
                }
                event.logEvent(context)
                // Firebase's purchase event takes its items as an array of bundles; here a single
                // item carries the product title.
                val bundle = arrayOf(
                    Bundle().apply { putString("item_name", productTitle) }
                )
                val params = Bundle().apply {
                    putString("currency", currency.toString())
                    putDouble("value", productTotal)
                    putParcelableArray("items", bundle)
                    putString("transaction_id", orderId.toString())
                }
                FirebaseAnalytics.getInstance(context).logEvent("purchase", params)
                baseFragment.trackEvent("checkout_payment_success", null)
                val activity = fragment.requireActivity()
                // The confirmation screen is shown without checking the response status, unlike
                // the fallback branch.
                CursorUtil.showFragment(
                    activity,
                    baseFragment.createSuccessFragment(p0),
                    "FragmentCheckoutConfirmation",
                    R.id.price_frame
                )
            }
            2 -> {
                // Result of the YooKassa tokenization screen: on OK the token is built from the
                // returned intent, or is null when no data came back. It is then handed to
                // PaymentDataObserver, which acts once paymentData is observed under the view
                // lifecycle.
                p0 as ActivityResult
                if (p0.resultCode == Activity.RESULT_OK) {
                    val tokenizationResult = p0.data?.let { data ->
                        Checkout.createTokenizationResult(data)
                    }
                    fragment.viewModel.checkoutData.paymentData.observeLiveData(
                        fragment.viewLifecycleOwner,
                        PaymentDataObserver(tokenizationResult, fragment, 0)
                    )
                } else {
                    // Any other result code, such as the user closing the screen, ends the waiting
                    // state.
                    fragment.viewModel.confirmWithCallback.value = false
                }
            }
            3 -> {
                p0 as ActivityResult
                // Proceeds only when the screen returned OK and the stored YooKassa status is
                // still pending; the stored payment result's id is then passed to loadSelection.
                val isPending = fragment.viewModel.checkoutData.yookassaIdResult.value.isPending()
                if (p0.resultCode == Activity.RESULT_OK && isPending) {
                    val paymentResult = fragment.viewModel.checkoutData.yookassaPaymentResult.value
                    fragment.viewModel.loadSelection(paymentResult?.id)
                } else {
                    fragment.viewModel.confirmWithCallback.value = false
                }
            }
            4 -> {
                p0 as Boolean
                fragment.binding.bankRadio.visibility = if (p0) View.VISIBLE else View.GONE
                // Fall back to card when the hidden bank option was selected
                if (p0.not() && fragment.viewModel.checkoutData.selectedId.value == R.id.bank_radio) {
                    fragment.binding.paymentGroup.check(R.id.card_radio)
                }
            }
            5 -> {
                // The argument is a string resource id: its text is tracked as the failure reason,
                // and the same id drives the error dialog.
                p0 as Int
                fragment.trackEvent("checkout_payment_failure", fragment.getString(p0))
                fragment.showFragmentErrorDialog(p0)
            }
            6 -> {
                val paymentDataId = p0 as Int?
                if (fragment.viewModel.checkoutData.paymentData.value != null &&
                    fragment.viewModel.checkoutData.isRubCurrency().not()
                ) {
                    // getDDCS is requested only when payment data exists and the currency is not
                    // rubles.
                    fragment.viewModel.getDDCS()
                }
            }
            7 -> {
                p0 as PaymentData?
                if (p0 != null) {
                    // A non-null payment data value counts as a pay-button click for analytics,
                    // and null is ignored.
                    fragment.trackEvent("pay_button_clicked", null)
                }
            }
            8 -> {
                p0 as YookassaCreated?
                val confirmationUrl = p0?.confirmation?.confirmationUrl
                // There are three outcomes. A pending payment with a non-blank confirmation URL
                // opens the YooKassa confirmation screen through the fragment's launcher. A
                // succeeded one goes straight to the server order check under case 1. Anything
                // else, including null, reloads using the id of the stored YooKassa payment
                // result.
                if (p0 != null && p0.isPending() && confirmationUrl.isNullOrBlank().not()) {
                    // The payment still needs 3-D Secure confirmation
                    val intent = Checkout.createConfirmationIntent(
                        fragment.requireContext(),
                        confirmationUrl!!,
                        PaymentMethodType.BANK_CARD,
                        "YOUR_YOOKASSA_CLIENT_KEY",
                        "YOUR_YOOKASSA_SHOP_ID"
                    )
                    fragment.yookassa3DSecureLauncher.launch(intent, null)
                } else if (p0.isSucceeded()) {
                    fragment.viewModel.checkOrderOnServer(PaymentLambda(fragment, 1))
                } else {
                    val paymentResult = fragment.viewModel.checkoutData.yookassaPaymentResult.value
                    fragment.viewModel.loadSelection(paymentResult?.id)
                }
            }
            9 -> {
                // Status update for an existing YooKassa payment: success triggers the order
                // check, and cancellation shows the status text and ends waiting. Any other
                // status, null included, is passed back to loadSelection with this payment's id.
                p0 as YookassaCreated?
                if (p0.isSucceeded()) {
                    fragment.viewModel.checkOrderOnServer(PaymentLambda(fragment, 1))
                } else if (p0.isCanceled()) {
                    val status = p0?.status.toString()
                    fragment.showFragmentMessage(message = status)
                    fragment.viewModel.confirmWithCallback.value = false
                } else {
                    fragment.viewModel.loadSelection(p0?.id)
                }
            }
            10 -> {
                // Promo rejection: the message, or null to clear it, goes on the promo field. The
                // previous discount result's exprice is then reformatted as the total before that
                // result is cleared.
                val mess = p0 as String?
                fragment.binding.tilPromocode.error = mess
                fragment.viewModel.result.value?.let { dr ->
                    val priceView = dr.exprice
                    fragment.updateTotalView(
                        formatPrice(
                            fragment.requireContext(),
                            fragment.viewModel.checkoutData.product.value,
                            priceView,
                            false
                        )
                    )
                }
                fragment.viewModel.result.value = null
            }
            11 -> {
                // A null discount response changes nothing. Otherwise the code is written back
                // into the field and focused, and the discount is shown as helper text.
                val flow = p0 as DiscountResponse?
                if (flow != null) {
                    fragment.binding.tePromocode.setText(flow.promotion.code)
                    fragment.binding.tePromocode.requestFocus()
                    fragment.binding.tilPromocode.helperText =
                        fragment.getString(R.string.discount, flow.getPromo())
                    fragment.updateTotalView(
                        formatPrice(
                            fragment.requireContext(),
                            fragment.viewModel.checkoutData.product.value,
                            flow.price,
                            false
                        )
                    )
                    val price = flow.price
                    // The response is stored on checkoutData before the sum and discount views
                    // refresh from the new price.
                    fragment.viewModel.checkoutData.discountResponse = flow
                    fragment.updateSumView(price)
                    fragment.updateDiscountView(flow)
                }
            }
            else -> {
                // Fallback for order checks: a done or pending response records the step view and
                // opens confirmation, and any other status shows the payment-failed dialog.
                p0 as PaymentResponse
                if (p0.isDone() || p0.isPending()) {
                    fragment.trackStepView()
                    val activity = fragment.requireActivity()
                    CursorUtil.showFragment(
                        activity,
                        fragment.createSuccessFragment(p0),
                        "FragmentCheckoutConfirmation",
                        R.id.price_frame
                    )
                } else {
                    fragment.showFragmentErrorDialog(R.string.payment_failed)
                }
            }
        }
    }
}
