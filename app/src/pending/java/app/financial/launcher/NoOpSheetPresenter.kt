/*
 * Launcher that ignores present calls.
 */
package app.financial.launcher

object NoOpSheetPresenter : SheetLauncher {
    override fun present(financialConnectionsSessionClientSecret: String, publishableKey: String, accountId: String?) {
        // No operation
    }

    /**
     * Reports whether the financial connections sheet class can be loaded; any Exception from the
     * lookup yields false.
     */
    fun isSdkAvailable(): Boolean {
        return try {
            Class.forName("com.stripe.android.financialconnections.FinancialConnectionsSheet")
            true
        } catch (e: Exception) {
            false
        }
    }
}
