/*
 * Saves the selected brand's id, or null without a selection, then reports the item code on
 * success or the error with any ApiException2 request id on failure.
 */
package app.billing

import api.error.ApiException2
import app.payment.selection.SelectionState
import app.result.asFailure

/**
 * A selected brand with a null id makes !! throw before saving.
 */
internal suspend fun CustomerSheetViewModel.paymentCode(selection: SelectionState?): Unit =
    selectionStore.await().saveSelection(selection?.let { it.brand.id!! }).let { result ->
        if (result is Success) {
            val extractedCode = selection?.brand?.item?.code
            reportPaymentCode(selection, extractedCode)
        }
        result.asFailure()?.let { failure ->
            reportFailure(
                selection,
                selection?.brand?.item?.code,
                failure.error,
                (failure.error as? ApiException2)?.details?.requestId,
            )
        }
        Unit
    }
