package app.di

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.checkout3.CheckoutPaymentFragment
import app.checkout3.PaymentLambda
import com.nordator.app.R
import com.nordator.app.presentation.download.TourDownloadActivity
import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment

/**
 * Routes one shared activity-result listener to a handler chosen by caseIndex; owner and result
 * are cast per case, so a mismatched pair throws ClassCastException.
 */
class ResultCallback(val owner: Any, val caseIndex: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (caseIndex) {
            2 -> {
                result as ActivityResult
                owner as CheckoutPaymentFragment
                // Result code -1 is RESULT_OK and 0 is RESULT_CANCELED; any other code shows the
                // generic checkout error.
                // RESULT_OK asks the backend for the order's state (the checkout's confirmation).
                if (result.resultCode == -1) owner.viewModel.checkOrderOnServer(PaymentLambda(owner, 12))
                else if (result.resultCode == 0) owner.viewModel.confirmWithCallback.value =
                    false
                else owner.viewModel.checkoutData.viewModelState.value =
                    R.string.default_checkout_payment_error_msg
            }

            5 -> {
                (owner as (ActivityResult?) -> Unit)(result as ActivityResult?)
            }

            8 -> {
                result as Map<*, *>
                owner as HomeExploreFragment
                // Location is granted only when both location permissions are true (the notification
                // permission that rides along is not one of them); a denial, or an answer with no location
                // in it (the notifications asked alone), leaves the flag untouched.
                val locationAnswers = result.filterKeys { it != "android.permission.POST_NOTIFICATIONS" }
                var allGranted = locationAnswers.isNotEmpty()
                locationAnswers.values.forEach { granted ->
                    allGranted = allGranted && (granted as Boolean)
                }
                if (allGranted) {
                    owner.locationPermissionGranted.value = true
                }
            }

            9 -> {
                result as Boolean
                owner as TourDownloadActivity
                // Starts the download whatever the Boolean result is.
                owner.startDownload()
            }

            16 -> {
                result as Map<*, *>
                owner as SearchOnboardingScreenFragment
                // An empty result map counts as granted; any denial skips the location step with
                // no value.
                var allGranted = true
                result.values.forEach { granted ->
                    allGranted = allGranted && granted as Boolean
                }
                if (allGranted) {
                    owner.loadLocation()
                } else {
                    owner.viewModel.selectItem(null)
                }
            }

            // The other cases stand in ResultCallbackPending (app/src/pending, README).
            else -> throw IllegalStateException("ResultCallback case $caseIndex is still pending")
        }
    }

}
