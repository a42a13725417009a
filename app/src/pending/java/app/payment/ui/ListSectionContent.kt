/*
 * Holds three composable entry points. One draws a list section of a payment screen, one draws an
 * inventory item row, and one draws the payment screen through a PaymentComposables instance. Each
 * function passes its arguments to a single target with no logic of its own, so changes to a
 * target's parameters only need to be mirrored here.
 */
package app.payment.ui

import O0.B0_2
import androidx.compose.runtime.Composable
import androidx.fragment.app.D_2
import app.inventory.ui2.InventoryActionDispatcher
import app.inventory.ui2.InventoryItemRow
import app.params.CheckoutParams
import app.payment.actions.PaymentComposables
import app.payment.actions.PaymentResultCallback
import app.payment.actions.TopUpViewModel
import app.payment.viewmodel.BackPressHandler
import app.selection.PaymentSelection
import app.payment2.PaymentMarker
import app.sheet.PaymentSummary
import com.nordator.app.presentation.common.data.InventoryItem
import h.d_2
import kotlin.Pair

/**
 * headingRes can be null. It is passed on as it is, together with the summary, title, selection
 * and checkout params.
 */
@Composable
fun ListSectionContent(
    viewModel: BackPressHandler,
    state: PaymentUiState,
    headingRes: Int?,
    summary: PaymentSummary,
    banner: PaymentMarker,
    title: String,
    selection: PaymentSelection,
    params: CheckoutParams
) {
    ListSectionBody(
        viewModel = viewModel,
        state = state,
        headingRes = headingRes,
        summary = summary,
        marker = banner,
        title = title,
        selection = selection,
        params = params
    )
}

/**
 * Each user action on the item has its own InventoryActionDispatcher, and onBack handles leaving.
 * pairs is passed to InventoryItemRow as entry.
 */
@Composable
fun InventoryItemContent(
    item: InventoryItem,
    pairs: Pair<Int, Int>,
    downloadDispatcher: InventoryActionDispatcher,
    deleteDispatcher: InventoryActionDispatcher,
    pauseDispatcher: InventoryActionDispatcher,
    resumeDispatcher: InventoryActionDispatcher,
    openDispatcher: InventoryActionDispatcher,
    onBack: () -> Unit
) {
    InventoryItemRow(
        item = item,
        entry = pairs,
        downloadDispatcher = downloadDispatcher,
        deleteDispatcher = deleteDispatcher,
        pauseDispatcher = pauseDispatcher,
        resumeDispatcher = resumeDispatcher,
        openDispatcher = openDispatcher,
        onBack = onBack
    )
}

/**
 * Sends the screen's activity, view model, controller, launchers and result callback to the
 * PaymentScreen member of the given composables object.
 */
@Composable
fun PaymentScreenContent(
    composables: PaymentComposables,
    activity: D_2,
    viewModel: TopUpViewModel,
    onBack: () -> Unit,
    controller: B0_2,
    launcher: d_2,
    resultLauncher: d_2,
    callback: PaymentResultCallback
) {
    composables.PaymentScreen(
        activity = activity,
        viewModel = viewModel,
        onBack = onBack,
        controller = controller,
        launcher = launcher,
        resultLauncher = resultLauncher,
        callback = callback
    )
}
