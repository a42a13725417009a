/*
 * Wraps the Material ModalBottomSheetLayout in the SDK's look: a transparent sheet with a small
 * rounded handle above a shadowed, top-rounded card, all sized and colored from YooTheme. The
 * caller owns the ModalBottomSheetState and opens the sheet through it. This code only closes it,
 * when back is pressed, by launching hide in a scope remembered for this composition. The screen
 * content behind the sheet is passed through unchanged.
 */
package ru.evtatia.sdk.guiCompose.theme.bottomSheets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@OptIn(ExperimentalMaterialApi::class)
@Deprecated("Use YmModalBottomSheet")
@Composable
public fun YmBottomSheetDialog(
    state: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    sheetContent: @Composable BoxScope.() -> Unit,
    content: @Composable () -> Unit = {}
) {
    // The scope is tied to this composition, so a hide that is still animating is cancelled if the
    // dialog leaves the composition.
    val scope = rememberCoroutineScope()

    // Back press hides the sheet while it is shown
    BackHandler(enabled = state.isVisible) {
        // The hide call suspends while the sheet animates away, so it has to run in a coroutine
        // rather than directly inside the back callback.
        onDismiss(scope, state)
    }

    // Zero elevation and a transparent sheet background leave the handle floating on its own. The
    // visible card, with its shadow and tintCard fill, comes only from the inner Box.
    ModalBottomSheetLayout(
        sheetState = state,
        modifier = modifier.testTag("YmBottomSheetDialog.root"),
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        sheetContent = {
            // Drag handle
            Spacer(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = YooTheme.dimens.spaceXS)
                    .size(width = YooTheme.dimens.space2XL, height = YooTheme.dimens.space2XS)
                    .background(
                        color = YooTheme.colors.type.ghostInverse,
                        shape = RoundedCornerShape(YooTheme.dimens.space3XS)
                    )
            )
            Box(
                content = sheetContent,
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = YooTheme.dimens.elevationDefault,
                        shape = RoundedCornerShape(
                            topStart = YooTheme.dimens.radiusDialog,
                            topEnd = YooTheme.dimens.radiusDialog
                        ),
                        clip = true
                    )
                    .background(YooTheme.colors.theme.tintCard)
            )
        },
        content = content
    )
}

/**
 * Returns the launched Job, which the back handler does not use.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun onDismiss(scope: CoroutineScope, state: ModalBottomSheetState): Job =
    scope.launch {
        state.hide()
    }
