/*
 * Shows an informational modal bottom sheet: a close icon, a title, a message and one action
 * button, drawn as a rounded shadowed card over the caller's screen content. The two public entry
 * points differ only in whether the action button uses the primary or the secondary style. Both
 * build a local dismiss function that launches `sheetState.hide()` in a remembered coroutine
 * scope. That function is shared by the close icon and by the back handler in `YmInfoDialog`. The
 * action button only calls `onActionClick` and never hides the sheet, and opening the sheet is
 * done through the caller's `sheetState`.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package ru.evtatia.sdk.guiCompose.views.dialogs

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButtonView

/**
 * Variant with a filled primary action button. `content` is the screen drawn behind the sheet and
 * defaults to nothing.
 */
@Composable
fun YmInfoDialogPrimary(
    sheetState: ModalBottomSheetState,
    title: String,
    message: String,
    action: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = { },
) {
    // `hide()` is a suspend function, so it needs a scope. This one is tied to the composition and
    // is cancelled when the composable leaves it.
    val scope = rememberCoroutineScope()
    // One dismiss path, used both by back presses and by the close icon.
    fun onDismiss() {
        scope.launch { sheetState.hide() }
    }

    YmInfoDialog(
        sheetState = sheetState,
        modifier = modifier,
        onDismiss = { onDismiss() },
        sheetContent = {
            YmInfoDialogContent(
                isPrimary = true,
                title = title,
                message = message,
                action = action,
                onActionClick = { onActionClick() },
                onCancelClick = { onDismiss() }
            )
        },
        content = content
    )
}

/**
 * Same as `YmInfoDialogPrimary` except `isPrimary = false`, which switches the action to
 * `SecondaryButtonView`.
 */
@Composable
fun YmInfoDialogSecondary(
    sheetState: ModalBottomSheetState,
    title: String,
    message: String,
    action: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = { },
) {
    val scope = rememberCoroutineScope()
    // The expression body returns the launched `Job`. The lambdas that call it ignore that value.
    fun onDismiss() = scope.launch { sheetState.hide() }

    YmInfoDialog(
        sheetState = sheetState,
        modifier = modifier,
        onDismiss = { onDismiss() },
        sheetContent = {
            YmInfoDialogContent(
                isPrimary = false,
                title = title,
                message = message,
                action = action,
                onActionClick = { onActionClick() },
                onCancelClick = { onDismiss() }
            )
        },
        content = content
    )
}

/**
 * Shared wrapper that binds back handling and the sheet layout to the caller-owned `sheetState`.
 */
@Composable
private fun YmInfoDialog(
    sheetState: ModalBottomSheetState,
    modifier: Modifier,
    onDismiss: () -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    // Enabled only while the sheet is visible. When the sheet is hidden, back presses fall through
    // to other handlers instead of calling `hide()` again.
    BackHandler(enabled = sheetState.isVisible, onBack = onDismiss)

    // Zero elevation and a transparent background mean the sheet container draws nothing itself.
    // The visible card, with its margin and rounded corners, comes entirely from the `Column`
    // modifiers in `YmInfoDialogContent`.
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        modifier = modifier.testTag("YmInfoDialog.root"),
        sheetState = sheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        content = content
    )
}

@Composable
private fun YmInfoDialogContent(
    isPrimary: Boolean,
    title: String,
    message: String,
    action: String,
    onActionClick: () -> Unit,
    onCancelClick: (() -> Unit),
) {
    // The colored ripple type applies to the clickable icon and the buttons inside this block.
    RippleTheme(RippleType.Colored) {
        // Modifier order matters here. Padding comes first, so the shadow and card background are
        // inset by `spaceM` from the sheet edges. The shadow uses `clip = false` and is drawn
        // before the background, so it extends outside the rounded card shape.
        Column(
            modifier = Modifier
                .padding(YooTheme.dimens.spaceM)
                .shadow(
                    elevation = YooTheme.dimens.elevationDefault,
                    shape = RoundedCornerShape(YooTheme.dimens.radiusDialog),
                    clip = false
                )
                .background(
                    color = YooTheme.colors.theme.tintCard,
                    shape = RoundedCornerShape(YooTheme.dimens.radiusDialog)
                )
        ) {
            // Has no content description, so accessibility services do not announce it.
            // `clickable` comes after `padding`, so only the icon itself responds to taps, not the
            // padding around it. The ripple is unbounded.
            Icon(
                painter = painterResource(R.drawable.ic_close_m),
                contentDescription = null,
                modifier = Modifier
                    .testTag("YmInfoDialog.actionClose")
                    .padding(
                        start = YooTheme.dimens.spaceL,
                        top = YooTheme.dimens.spaceM
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = onCancelClick
                    ),
                tint = YooTheme.colors.theme.tint,
            )

            Text(
                modifier = Modifier
                    .testTag("YmInfoDialog.title")
                    .padding(
                        start = YooTheme.dimens.spaceXL,
                        end = YooTheme.dimens.spaceXL,
                        top = YooTheme.dimens.spaceM
                    ),
                text = title,
                style = YooTheme.typography.title2
            )

            Text(
                modifier = Modifier
                    .testTag("YmInfoDialog.message")
                    .padding(
                        start = YooTheme.dimens.spaceXL,
                        end = YooTheme.dimens.spaceXL,
                        top = YooTheme.dimens.spaceM
                    ),
                text = message,
                color = YooTheme.colors.type.secondary,
                style = YooTheme.typography.body
            )

            // Both branches use the same width, padding, text and callback. Only the button style
            // changes.
            if (isPrimary) {
                PrimaryButtonView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(YooTheme.dimens.spaceXL),
                    text = action,
                    onClick = onActionClick
                )
            } else {
                SecondaryButtonView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(YooTheme.dimens.spaceXL),
                    text = action,
                    onClick = onActionClick
                )
            }
        }
    }
}
