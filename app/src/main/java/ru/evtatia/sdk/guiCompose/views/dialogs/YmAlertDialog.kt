/*
 * Shows a modal alert dialog in Compose with an optional title, optional body text and up to two
 * flat buttons, styled from YooTheme. The dialog width comes from the screen width in dp, with the
 * platform default width turned off so that value takes effect. SetAlertButton picks the normal or
 * alert button style for each action. Each button runs its own callback and then onDismissRequest,
 * so the caller does not have to close the dialog itself.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.FlatAlertButtonView
import ru.evtatia.sdk.guiCompose.views.buttons.FlatButtonView

/**
 * Inclusive bounds in dp for the screen widths that get the fixed dialog width; both ends count,
 * so 360 and 600 match.
 */
private const val W360 = 360
private const val W600 = 600

/**
 * Draws FlatAlertButtonView when isAlert is true and FlatButtonView otherwise, with the same tag,
 * text and click handler either way.
 */
@Composable
private fun SetAlertButton(
    text: String,
    tag: String,
    isAlert: Boolean,
    onClick: () -> Unit
) {
    if (isAlert) {
        FlatAlertButtonView(
            modifier = Modifier.testTag(tag),
            text = text,
            onClick = onClick,
        )
    } else {
        FlatButtonView(
            modifier = Modifier.testTag(tag),
            text = text,
            onClick = onClick,
        )
    }
}

@Composable
fun YmAlertDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String? = null,
    actionPositiveText: String? = null,
    actionNegativeText: String? = null,
    isPositiveActionAlert: Boolean = false,
    isNegativeActionAlert: Boolean = false,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    onDismissRequest: () -> Unit,
) {
    // Gives the current screen width in dp, so the width is worked out again when the
    // configuration changes. For example, 400 falls inside the range and gets the fixed theme
    // width. Both 320 and 800 fall outside it and get 320 or 800 times the theme proportion, in
    // dp.
    val widthDp = LocalConfiguration.current.screenWidthDp
    // Fixed width on mid-size screens, proportional to the screen width otherwise
    val width = if (widthDp in W360..W600) {
        YooTheme.dimens.ymAlertDialogWidth
    } else {
        (widthDp * YooTheme.dimens.ymAlertDialogWidthProportion).dp
    }
    // Without usePlatformDefaultWidth = false, the platform's default dialog width would replace
    // the width worked out above.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier
                .width(width)
                .background(
                    color = YooTheme.colors.theme.tintCard,
                    shape = RoundedCornerShape(YooTheme.dimens.radiusDialog),
                )
                .padding(top = YooTheme.dimens.spaceL, bottom = YooTheme.dimens.spaceXS),
        ) {
            // A null or empty title adds nothing, not even its bottom padding; the body text below
            // follows the same rule.
            if (!title.isNullOrEmpty()) {
                Text(
                    text = title,
                    modifier = Modifier.testTag("YmAlertDialog.title")
                        .padding(
                            start = YooTheme.dimens.spaceXL,
                            end = YooTheme.dimens.spaceXL,
                            bottom = YooTheme.dimens.spaceXS,
                        ),
                    style = YooTheme.typography.title3,
                )
            }
            if (!text.isNullOrEmpty()) {
                Text(
                    text = text,
                    modifier = Modifier.testTag("YmAlertDialog.text")
                        .padding(
                            start = YooTheme.dimens.spaceXL,
                            end = YooTheme.dimens.spaceXL,
                            bottom = YooTheme.dimens.spaceXS,
                        ),
                    color = YooTheme.colors.type.secondary,
                    style = YooTheme.typography.body,
                )
            }
            // Only non-empty button labels make a button. The negative button comes before the
            // positive one, with spaceXS between them. With both labels null or empty, the row
            // stays empty but keeps its place.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = YooTheme.dimens.spaceXS),
                horizontalArrangement = Arrangement
                    .spacedBy(YooTheme.dimens.spaceXS),
            ) {
                if (!actionNegativeText.isNullOrEmpty()) {
                    // The click handler is remembered against both lambdas, so it is rebuilt only
                    // when either of them changes. It calls onNegativeClick and then
                    // onDismissRequest.
                    SetAlertButton(
                        text = actionNegativeText,
                        tag = "YmAlertDialog.actionNegative",
                        isAlert = isNegativeActionAlert,
                        onClick = remember(onNegativeClick, onDismissRequest) {
                            {
                                onNegativeClick()
                                onDismissRequest()
                            }
                        }
                    )
                }
                if (!actionPositiveText.isNullOrEmpty()) {
                    SetAlertButton(
                        text = actionPositiveText,
                        tag = "YmAlertDialog.actionPositive",
                        isAlert = isPositiveActionAlert,
                        onClick = remember(onPositiveClick, onDismissRequest) {
                            {
                                // The positive callback runs before the dismiss request, so it
                                // still sees the dialog as open when it runs.
                                onPositiveClick()
                                onDismissRequest()
                            }
                        }
                    )
                }
            }
        }
    }
}
