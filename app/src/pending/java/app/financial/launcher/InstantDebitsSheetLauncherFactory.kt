/*
 * Creates, on each call, a presenter around an instant-debits sheet launcher bound to the
 * bank-account activity.
 */
package app.financial.launcher

import callbacks.InstantDebitsResultCallback
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetForInstantDebitsLauncher
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity

class InstantDebitsSheetLauncherFactory(
    val activity: CollectBankAccountActivity,
    val onResult: InstantDebitsResultCallback
) : () -> SheetPresenter {
    override fun invoke(): SheetPresenter {
        // Unlike the data factory, this passes the callback to the launcher without an adapter.
        return SheetPresenter(
            launcher = FinancialConnectionsSheetForInstantDebitsLauncher(
                activity,
                onResult
            )
        )
    }
}
