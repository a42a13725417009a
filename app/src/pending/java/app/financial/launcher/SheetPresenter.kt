/*
 * Presents the financial connections sheet through the given launcher.
 */
package app.financial.launcher

import com.stripe.android.financialconnections.FinancialConnectionsSheet
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetLauncher

class SheetPresenter(val launcher: FinancialConnectionsSheetLauncher) : SheetLauncher {

    override fun present(
        financialConnectionsSessionClientSecret: String,
        publishableKey: String,
        accountId: String?
    ) {
        // Packs the session secret, publishable key and nullable account id into the configuration
        // the launcher presents.
        val configuration = FinancialConnectionsSheet.Configuration(
            financialConnectionsSessionClientSecret,
            publishableKey,
            accountId
        )
        launcher.present(configuration)
    }
}
