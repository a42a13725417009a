/*
 * Function object with two shared instances: NO_OP_HANDLER discards a UiEvent, and
 * FIRST_ITEM_MAPPER returns the first element of a list cast to SheetViewState.
 */
package app.billing

import app.payment.ui.UiEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ListMapLambda private constructor(
    arity: Int,
    private val branch: Int,
) : Lambda<Any>(arity), Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any =
        when (branch) {
            0 -> invoke(p1 as UiEvent)
            else -> ((p1 as List<*>).first() as SheetViewState)
        }

    // Ignores the event.
    private fun invoke(event: UiEvent) {
    }

    companion object {
        val NO_OP_HANDLER: ListMapLambda = ListMapLambda(1, 0)
        /**
         * An empty list makes first() throw NoSuchElementException.
         */
        val FIRST_ITEM_MAPPER: ListMapLambda = ListMapLambda(1, 1)
    }
}
