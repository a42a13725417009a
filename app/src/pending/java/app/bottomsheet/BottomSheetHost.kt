/*
 * Shows a modal bottom sheet whose open and hidden state comes from the controller's
 * modalBottomSheetState. Dragging the sheet is turned off, elevation is zero, and shape and
 * colours come from layoutInfo. The layout's own screen content is empty. One coroutine, started
 * when the sheet first enters composition, runs HiddenStateCallbackLambda, which calls onDismissed
 * after a user swipe-down.
 */
package app.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
@OptIn(ExperimentalMaterialApi::class)
internal fun showModalBottomSheet(
    state: BottomSheetController,
    layoutInfo: ScreenshotHost,
    modifier: Modifier,
    onDismissed: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The key Unit never changes, so this launches once when the sheet enters composition and does
    // not restart on recomposition.
    LaunchedEffect(key1 = Unit) {
        val hiddenStateCallbackLambda =
            HiddenStateCallbackLambda(
                state = state,
                onHidden = onDismissed,
            )
        hiddenStateCallbackLambda.invoke()
    }
    // The sheet body is the caller's content, tagged through SheetContentLambda inside the sheet's
    // ColumnScope.
    ModalBottomSheetLayout(
        sheetContent = {
            val sheetContentLambda = SheetContentLambda(content = content)
            val columnScope = this

            with(sheetContentLambda) { columnScope.invoke() }
        },
        modifier = H.j0_2.a(H.j0_2.c(modifier)),
        sheetState = state.modalBottomSheetState,
        sheetGesturesEnabled = false,
        sheetShape = layoutInfo.shape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = layoutInfo.backgroundColor,
        scrimColor = layoutInfo.scrimColor,
        content = {},
    )
}
