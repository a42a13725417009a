package app.checkout3

import android.support.v4.media.session.b_2
import android.view.View
import com.nordator.app.network.data.store.response.ProductFull
import java.util.Calendar

// kind selects which of the merged click handlers this instance acts as.
class CheckoutClickListener(val fragment: CheckoutPaymentFragment, val kind: Int) : View.OnClickListener {
    /**
     * Kinds zero and one do the same thing: read the email input, using an empty string when it
     * has no text, and apply it as a promo code.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                val text = fragment.binding.emailInput.text?.toString().orEmpty()
                viewModel.applyPromoCode(text)
            }

            1 -> {
                val viewModel = fragment.viewModel
                val text = fragment.binding.emailInput.text?.toString().orEmpty()
                viewModel.applyPromoCode(text)
            }

            else -> {
                // Any other kind shows the summary dialog, built from the current values of the
                // view model's state, under a fixed tag.
                val state = fragment.viewModel.state
                b_2.G(
                    state.reservationDate.d() as Calendar?,
                    state.endDate.d() as Calendar?,
                    state.storeCategories.d() as List<*>?,
                    state.product.d() as ProductFull?,
                    state.discountResponse
                ).show(fragment.childFragmentManager, "SummaryDialogFragment")
            }
        }
    }
}
