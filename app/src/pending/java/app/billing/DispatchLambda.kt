/*
 * One-argument function object that sends its argument to one of six handlers chosen by branch,
 * casting it to that handler's type. Most handlers wrap the value in an action and pass it to
 * viewModel.dispatch, branch 0 sends to viewModel.store, and branch 1 returns an updated
 * CustomerSheetState.
 */
package app.billing

import app.brand.editor.EditAction
import app.brand.editor.EditMode
import app.brand.editor.EditSource
import app.brand.editor.ItemEditMode
import app.payment.request.ScreenRequest
import app.payment.selection.SelectEventAction
import app.payment.selection.SelectionState
import app.payment.ui.BrandOpenEvent
import app.payment.ui.ScreenEvent
import app.payment.ui.ShowBrands
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class DispatchLambda(
    private val viewModel: CustomerSheetViewModel,
    private val branch: Int,
) : Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * A branch that does not match the argument's runtime type fails with ClassCastException;
     * branch 5 and above all treat the argument as a nullable String.
     */
    override fun invoke(p1: Any?): Any =
        when (branch) {
            0  -> invoke(p1 as ScreenEvent)
            1  -> invoke(p1 as CustomerSheetState)
            2  -> invoke(p1 as SelectEventAction)
            3  -> invoke(p1 as ScreenRequest)
            4  -> invoke(p1 as (Any?) -> Any?)
            else -> invoke(p1 as String?)
        }

    private fun invoke(event: ScreenEvent): Unit {
        // With source fixed to Edit, ShowBrands sends an EditAction with EditMode.Edit and
        // BrandOpenEvent one with ItemEditMode.Edit; any other event returns without sending
        // anything.
        val source = EditSource.Edit
        viewModel.store.send(
            when (event) {
                is ShowBrands  -> EditAction(
                    when (source) {
                        EditSource.Add  -> EditMode.Add
                        EditSource.Edit -> EditMode.Edit
                    },
                    event.brand,
                )
                is BrandOpenEvent -> EditAction(
                    when (source) {
                        EditSource.Add  -> ItemEditMode.Add
                        EditSource.Edit -> ItemEditMode.Edit
                    },
                    event.brand,
                )
                else              -> return
            }
        )
    }

    /**
     * Consumes viewModel.pendingBrand once: for items [A] and pending B it yields items [A, B]
     * with B selected and loading set, then clears pendingBrand so a later call returns the state
     * unchanged.
     */
    private fun invoke(state: CustomerSheetState): CustomerSheetState =
        viewModel.pendingBrand?.let { brand ->
            viewModel.pendingBrand = null
            SelectionState(brand).let { sel ->
                state.copy(
                    items                 = state.items + listOf(brand),
                    selection             = sel,
                    isLoading             = true,
                    errorMessage          = viewModel.context.getString(R.string.check_your_item),
                    actionText            = sel.buildSummary(
                                                viewModel.resources,
                                                viewModel.config.locale,
                                                false,
                                                false,
                                            ),
                )
            }
        } ?: state

    private fun invoke(action: SelectEventAction) {
        viewModel.dispatch(AudioPlayer(action))
    }

    private fun invoke(request: ScreenRequest) {
        viewModel.dispatch(ScreenAction(request))
    }

    private fun invoke(callback: (Any?) -> Any?) {
        viewModel.dispatch(CallbackAction(callback))
    }

    private fun invoke(title: String?) {
        viewModel.dispatch(Titled(title))
    }
}
