/*
 * Shows a modal bottom sheet and keeps the system bars matched to it. It finds the window to tint,
 * either the dialog window holding the view or the hosting activity's window, and wraps it in a
 * SystemBarsController. Launched effects then tint the status bar with the scrim, whose alpha
 * animates in while the sheet is expanded. They also make the navigation bar transparent once for
 * each controller.
 */
package app.ui.controls

import android.app.Activity
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import app.bottomsheet.BottomSheetController
import app.bottomsheet.BottomSheetHost
import app.bottomsheet.showModalBottomSheet
import app.systembars.SystemBarsController
import app.theme.appDimensions

/** Modal bottom sheet that tints the status bar with the sheet's scrim while it is expanded. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetContent(
    state: BottomSheetController,
    modifier: Modifier = Modifier,
    onDismissed: () -> Unit,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    // A view inside a dialog window uses that window. Otherwise the loop below searches the
    // context chain for the activity.
    var statusBarWindow: Window? = (view.parent as? DialogWindowProvider)?.window
    if (statusBarWindow == null) {
        // Walk up the context chain to the hosting activity.
        var context = view.context
        while (true) {
            if (context is Activity) {
                statusBarWindow = context.window
                break
            }
            // A context that is neither an Activity nor a ContextWrapper ends the search with no
            // window, and the effects then skip their window writes.
            if (context !is ContextWrapper) {
                statusBarWindow = null
                break
            }
            context = context.baseContext
        }
    }
    // Rebuilt only when the view or the window changes, which also relaunches the effects keyed on
    // it.
    val systemBars = remember(view, statusBarWindow) { SystemBarsController(view, statusBarWindow) }

    val cornerRadius = appDimensions().cornerRadius
    val containerColor = MaterialTheme.colorScheme.surface
    // This 0.32 alpha is also the status bar alpha target while the sheet is expanded.
    val scrimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f)
    // Has no keys, so later theme or dimension changes do not reach the sheet colours.
    val colorSpec = remember {
        BottomSheetHost(
            RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
            containerColor,
            scrimColor
        )
    }

    // Keyed on Unit, so it launches once when the sheet enters composition.
    LaunchedEffect(Unit) {
        ResetStatusBarEffect(state).run(this)
    }

    // Animates toward 0.32 while expanded and back to 0 in any other sheet value.
    val statusBarAlpha = animateFloatAsState(
        targetValue = if (state.sheetState.currentValue == SheetValue.Expanded) colorSpec.scrimColor.alpha else 0.0f,
        animationSpec = tween(),
        label = "StatusBarColorAlpha"
    )

    // Keyed on the animated value, so it relaunches on each animation frame and writes the new
    // colour every time.
    LaunchedEffect(systemBars, statusBarAlpha.value) {
        StatusBarColorEffect(systemBars, colorSpec, statusBarAlpha).run(this)
    }

    // Runs once for each SystemBarsController.
    LaunchedEffect(systemBars) {
        NavigationBarColorEffect(systemBars).run(this)
    }

    // The same colorSpec is passed here, so the sheet's scrim and the status bar tint share one
    // colour.
    showModalBottomSheet(
        state,
        colorSpec,
        modifier,
        onDismissed,
        content
    )
}
