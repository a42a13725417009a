/*
 * A function object whose behaviour depends on kind. It can update a PayButton view's look and
 * click listener, or fill a semantics builder for a saved payment option. It can also react to a
 * list callback by opening checkout at most once per view model.
 */
package app.paybutton

import app.semantics.ScreenBuilder
import app.semantics.SemanticsKeys
import app.semantics.ViewModelConfigurator
import app.collections.ViewModelFactory
import app.text.BubbleContent
import app.product.detail.ProductDetailFragment
import app.ui.support.PayClickListener
import androidx.compose.ui.semantics.SemanticsConfiguration
import com.google.android.gms.wallet.button.PayButton

class PayButtonAction(
    val enabled: Boolean,
    val clickHandler : Any?,
    // 0 = pay button update
    // 1 = saved payment option semantics
    // 2 = list callback that opens checkout once
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                val payButton = p1 as PayButton
                // A disabled button stays visible at half alpha.
                payButton.alpha = if (enabled) 1f else 0.5f
                payButton.isEnabled = enabled
                if (enabled) {
                    // The listener is set only while enabled and is cleared otherwise, so a
                    // disabled button never calls clickHandler.
                    payButton.setOnClickListener(PayClickListener(clickHandler, 3))
                } else {
                    payButton.setOnClickListener(null)
                }
            }
            1 -> {
                val builder = p1 as ScreenBuilder
                ViewModelConfigurator.setTestTag(builder, "PaymentSheetSavedPaymentOption")
                SemanticsKeys.selected.setValue(builder, enabled)
                // Here clickHandler must be a String and becomes the node's text; any other type
                // makes the cast throw.
                val content = BubbleContent(6, clickHandler as String, null)
                val key = SemanticsKeys.text
                val list = ViewModelFactory.listOf(content)
                (builder as SemanticsConfiguration).set(key, list)
            }
            else -> {
                // The cast only checks the argument's type; the list's contents are not used.
                p1 as List<*>
                if (!enabled) {
                    val fragment = clickHandler as ProductDetailFragment
                    // isHandled is set before navigating, so repeated callbacks call goToCheckout
                    // only once for that view model.
                    if (!fragment.viewModel.isHandled) {
                        fragment.viewModel.isHandled = true
                        fragment.goToCheckout()
                    }
                }
            }
        }

    }

}
