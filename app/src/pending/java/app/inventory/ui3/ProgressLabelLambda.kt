/*
 * Acts as a one-argument function whose behaviour depends on a kind fixed at construction. The
 * companion holds one shared instance for each case the dispatch tells apart.
 */
package app.inventory.ui3

import com.nordator.app.presentation.common.data.InventoryItem

// Kinds 0 and 1 are empty indicator draw callbacks; any other kind labels an item.
class ProgressLabelLambda(
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The argument is cast before dispatch, so a null or wrongly typed value throws; kinds 0 and 1
     * return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> invoke((p1 as x0.f_2))
            1 -> invoke((p1 as x0.f_2))
            else -> invoke((p1 as InventoryItem))
        }
    }

    fun invoke(segment: x0.f_2) {}

    fun invoke(segment: InventoryItem): String = "Inventory"

    /**
     * Kind 2 stands for every kind above 1, so these three instances cover all outcomes and can be
     * reused instead of allocating new ones.
     */
    companion object {
        val unitInstance: ProgressLabelLambda = ProgressLabelLambda(0)
        val unitInstance2: ProgressLabelLambda = ProgressLabelLambda(1)
        val labelInstance: ProgressLabelLambda = ProgressLabelLambda(2)
    }
}
