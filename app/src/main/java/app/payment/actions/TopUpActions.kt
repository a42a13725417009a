package app.payment.actions

import android.content.Intent
import androidx.fragment.app.Fragment
import app.checkout3.errorMessage
import app.events.PaymentAction

// The top-up sheet's events to TopUpViewModel.onEvent that no file holds (the other version's pay event is Pay,
// whose handleSuccess is that version's PaymentResultCallback).

/** The pay button: the sheet, what starts the kassa and Google Pay pages, and what a paid plan does. */
class PayActionRequest(
    val fragment: Fragment,
    val yookassaLauncher: () -> Unit,
    val googleLauncher: () -> Unit,
    val handleSuccess: () -> Unit,
) : PaymentAction()

/** Loads the plans again. */
object RefreshRequested : PaymentAction()

/** Fills the payment user and the one passenger from the profile. */
object GooglePayRequested : PaymentAction()

data class LoadingChanged(val loading: Boolean) : PaymentAction()

/** A payment step ended (the sheet's handlers send it failed): loading ends. */
data class OperationResult(val success: Boolean) : PaymentAction()

data class PaymentTypeSelected(val index: Int) : PaymentAction()

/**
 * Google Pay's payment page for the order. The wallet is a billing service with no page in this build (its
 * stand-in never offers Google Pay, so the sheet shows no Google Pay option): the payment fails.
 */
fun TopUpViewModel.requestGooglePay(launch: (Intent) -> Unit) {
    repository.errorMessage.value = com.nordator.app.R.string.payment_failed
}

/** The promo code field's apply button: the code is checked against the chosen plan (as ApplyPromoEvent). */
data class UpdateInn(val companyInn: String) : PaymentAction()
