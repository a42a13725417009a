package app.payment.actions

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import com.nordator.app.network.data.checkout.response.PaymentResponse

// The top-up screen's bars (PaymentComposables.PaymentScreen's Scaffold), which no file holds.

/** The header: the payment title and its icon, which closes the sheet. */
@Composable
fun PaymentTopBar(onBack: () -> Unit) {
    PaymentInfoContent(onInfoClick = onBack)
}

/** The pay button with the price of the chosen plan. */
@Composable
fun PaymentBottomBar(
    viewModel: TopUpViewModel,
    fragment: Fragment,
    yookassaLauncher: ActivityResultLauncher<Intent>,
    googleLauncher: ActivityResultLauncher<Intent>,
    onPaymentResult: (PaymentResponse) -> Unit,
    state: State<TopUpState>,
    priceText: String
) {
    PaymentSheetContent(viewModel, fragment, yookassaLauncher, googleLauncher, onPaymentResult, state, priceText)
}
