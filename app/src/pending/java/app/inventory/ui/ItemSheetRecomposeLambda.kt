/*
 * Holds a resource id, title and amount and renders them through InfoRow when invoked.
 */
package app.inventory.ui

import androidx.compose.runtime.Composable

class ItemSheetRecomposeLambda(
    private val resId: Int,
    private val title: String,
    private val amount: Long
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InfoRow(resId, title, amount)
    }
}
