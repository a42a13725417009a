package app.financial.launcher

import callbacks.SheetResultCallback
import com.stripe.android.financialconnections.FinancialConnectionsSheetResultCallback
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a SheetResultCallback as the SDK's result callback; adapters are equal when they wrap equal functions.
 */
class ResultCallbackAdapter(
    val delegate: SheetResultCallback
) : FinancialConnectionsSheetResultCallback, FunctionAdapter {

    /**
     * Only the wrapped delegates are compared, so two adapters over equal callbacks are equal.
     * hashCode uses the same delegate to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FinancialConnectionsSheetResultCallback && other is FunctionAdapter) {
            delegate == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return delegate
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
