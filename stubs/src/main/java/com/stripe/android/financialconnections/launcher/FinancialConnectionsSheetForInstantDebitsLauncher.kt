// Stand-in for Stripe's Instant Debits launcher of the Financial Connections sheet
// (com.stripe.android.financialconnections.launcher; the served Stripe version lacks it). Linking a
// bank account is Stripe's payment service, which can't be had: presenting the sheet answers at once
// that it failed, so no bank account is linked and nothing is paid.
package com.stripe.android.financialconnections.launcher

import androidx.activity.ComponentActivity
import com.stripe.android.financialconnections.FinancialConnectionsSheet

sealed class FinancialConnectionsSheetInstantDebitsResult {
    data class Completed(val encodedPaymentMethod: String, val last4: String?, val bankName: String?) :
        FinancialConnectionsSheetInstantDebitsResult()

    object Canceled : FinancialConnectionsSheetInstantDebitsResult()
    data class Failed(val error: Throwable) : FinancialConnectionsSheetInstantDebitsResult()
}

fun interface InstantDebitsResultCallback {
    fun onResult(result: FinancialConnectionsSheetInstantDebitsResult)
}

class FinancialConnectionsSheetForInstantDebitsLauncher(
    val activity: ComponentActivity,
    private val callback: InstantDebitsResultCallback,
) {
    fun present(configuration: FinancialConnectionsSheet.Configuration) {
        callback.onResult(
            FinancialConnectionsSheetInstantDebitsResult.Failed(
                IllegalStateException("no Financial Connections service here"),
            ),
        )
    }
}
