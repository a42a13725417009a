/*
 * Waits for the selection store, saves the Google Pay selection, and reports the outcome tagged
 * "google_pay": a payment code on success, or the error with any ApiException2 request id on
 * failure.
 */
package app.billing

import api.error.ApiException2
import app.payment.selection.PaymentSource
import app.result.asFailure

internal suspend fun CustomerSheetViewModel.googlePayFailure(): Unit =
    selectionStore.await().saveGooglePaySelection().let { result ->
        if (result is Success) {
            reportPaymentCode(PaymentSource, "google_pay")
        }
        result.asFailure()?.let { failure ->
            reportFailure(
                PaymentSource,
                "google_pay",
                failure.error,
                (failure.error as? ApiException2)?.details?.requestId,
            )
        }
        Unit
    }
