// Stand-in for the pay SDK's payment request (spay.sdk.api.model, not served here): what the
// merchant asks to pay, and the callback that gets the PaymentResult.
package spay.sdk.api.model

import android.content.Context

class SPaymentRequest(
    val context: Context,
    val apiKey: String,
    val bankInvoiceId: String,
    val orderNumber: String,
    val merchantLogin: String,
    val appPackage: String,
    val language: String,
    val callback: (Any?) -> Unit,
)
