/*
 * Shows content in a Material3 ModalBottomSheet styled like the SDK's older dialog: no built-in
 * handle, a transparent container, a themed handle spacer, and a clipped card column. The caller
 * holds the SheetState and an onDismiss callback. Closing goes through the dismiss extension,
 * which animates the sheet away in the given scope and calls onDismiss only once the sheet is no
 * longer visible.
 */
package ru.evtatia.sdk.guiCompose.theme.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun YmModalBottomSheet(
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // Back press does not dismiss; callers close the sheet themselves, for example through dismiss.
    // (Material3 1.3 has no switch for outside taps: those reach onDismiss.)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false
        )
    ) {
        // Drag handle
        Spacer(
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = YooTheme.dimens.space2XL, bottom = YooTheme.dimens.spaceXS)
                .size(width = YooTheme.dimens.space2XL, height = YooTheme.dimens.space2XS)
                .background(
                    color = YooTheme.colors.type.ghostInverse,
                    shape = RoundedCornerShape(YooTheme.dimens.space3XS)
                )
        )
        // Clipping before the background keeps the tintCard fill inside the rounded top corners of
        // the expanded-sheet shape.
        Column(
            modifier = Modifier
                .clip(BottomSheetDefaults.ExpandedShape)
                .background(YooTheme.colors.theme.tintCard),
            content = content
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
public fun SheetState.dismiss(scope: CoroutineScope, onDismiss: () -> Unit) {
    // The invokeOnCompletion handler also runs when the hide coroutine is cancelled or fails, so
    // the visibility check below decides whether onDismiss fires.
    scope.launch { hide() }.invokeOnCompletion {
        // For example, if the scope is cancelled mid-animation and the sheet stays visible,
        // onDismiss is skipped.
        if (!isVisible) onDismiss()
    }
}

/** [SheetState.dismiss] in the form the SDK's screens call it. */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("dismissSheet")
public fun dismiss(sheetState: SheetState, scope: CoroutineScope, dismiss: () -> Unit) {
    // JvmName is needed because this function and the extension compile to the same JVM signature
    // (sheet state, scope, callback) in the same file class.
    sheetState.dismiss(scope, dismiss)
}
