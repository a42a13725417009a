/*
 * Handles clicks in CheckoutPaymentFragment according to kind. Kinds 0 and 1 both read the promo
 * code field, treating null text as empty, and pass it to the view model's applyPromoCode. Any
 * other kind opens PersonalInfoBottomDialogFragment in the child fragment manager, using the
 * checkout data's dates, store categories, product and discount response.
 */
package app.checkout3

import android.view.View
import com.nordator.app.network.data.store.response.ProductFull
import java.util.Calendar
import summary.PersonalInfoBottomDialogFragment

// kind selects which of the merged click handlers this instance acts as.
class CheckoutClickListener(val fragment: CheckoutPaymentFragment, val kind: Int) : View.OnClickListener {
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
                val state = fragment.viewModel.checkoutData
                // Each value is cast to a nullable type, so an unset value passes through as null
                // rather than failing the cast.
                PersonalInfoBottomDialogFragment.newInstance(
                    state.reservationDate.value as Calendar?,
                    state.endDate.value as Calendar?,
                    state.storeCategories.value as List<*>?,
                    state.product.value as ProductFull?,
                    state.discountResponse
                ).show(fragment.childFragmentManager, "SummaryDialogFragment")
            }
        }
    }
}
