package app.checkout3

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson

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
                val text = fragment.binding.tePromocode.text?.toString().orEmpty()
                viewModel.applyPromoCode(text)
            }

            1 -> {
                val viewModel = fragment.viewModel
                val text = fragment.binding.tePromocode.text?.toString().orEmpty()
                viewModel.applyPromoCode(text)
            }

            else -> {
                // Any other kind shows the summary dialog, built from the current values of the
                // view model's state, under a fixed tag.
                val state = fragment.viewModel.checkoutData
                // The summary sheet is still pending (README 06): created by name, with the arguments its newInstance writes.
                val sheet = fragment.childFragmentManager.fragmentFactory.instantiate(fragment.requireContext().classLoader, "com.nordator.app.presentation.checkout.dialogs.summary.SummaryDialogFragment") as DialogFragment
                sheet.arguments = bundleOf("date" to Gson().toJson(state.reservationDate.d()), "time" to Gson().toJson(state.endDate.d()),
                    "categories" to Gson().toJson(state.storeCategories.d()), "product" to Gson().toJson(state.product.d()), "discount" to Gson().toJson(state.discountResponse))
                sheet.show(fragment.childFragmentManager, "SummaryDialogFragment")
            }
        }
    }
}
