/*
 * Creates, on each call, a presenter around a data-collection sheet launcher bound to the
 * bank-account activity.
 */
package app.financial.launcher

import callbacks.SheetResultCallback
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForDataLauncher
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity

class DataSheetLauncherFactory(
    val activity: CollectBankAccountActivity,
    val onResult: SheetResultCallback
) : () -> SheetPresenter {

    override fun invoke(): SheetPresenter {
        // The launcher takes the SDK callback type, so the app callback is wrapped first.
        val adapter = ResultCallbackAdapter(onResult)
        val launcher = FinancialConnectionsSheetForDataLauncher(
            activity,
            adapter
        )
        return SheetPresenter(launcher)
    }
}
