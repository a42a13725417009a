/*
 * Handles taps on the checkout confirmation screen by mode: 0 expands or collapses the participant
 * list and swaps the arrow image; any other mode shows a ButtonListener built from the fragment's
 * payment response.
 */
package app.checkout

import android.view.View
import com.nordator.app.R
import payment.ButtonListener

class CheckoutClickListener(
    private val fragment: CheckoutConfirmationFragment,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val isVisible = fragment.binding.rvParticipants.visibility == View.VISIBLE
                val imageRes = if (isVisible) R.drawable.payment_arrow_up else R.drawable.payment_arrow
                fragment.binding.imageView.setImageResource(imageRes)
                fragment.binding.rvParticipants.visibility = if (isVisible) View.GONE else View.VISIBLE
            }
            else -> {
                // A missing payment response, link or QR code is passed on as an empty string.
                ButtonListener(
                    fragment.requireContext(),
                    fragment.paymentResponse?.link ?: "",
                    fragment.paymentResponse?.qrCode ?: ""
                ).show()
            }
        }
    }
}
