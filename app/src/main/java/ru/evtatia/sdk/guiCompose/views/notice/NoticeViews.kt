package ru.evtatia.sdk.guiCompose.views.notice

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.shape.RoundedCornerShape

import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun NoticeSuccessView(data: SnackbarData) =
    NoticeView(data, YooTheme.colors.background.success, YooTheme.colors.type.success)

@Composable
fun NoticeAlertView(data: SnackbarData) =
    NoticeView(data, YooTheme.colors.background.alert, YooTheme.colors.type.alert)

@Composable
fun NoticeNormalView(data: SnackbarData) =
    NoticeView(data, YooTheme.colors.background.inverse, YooTheme.colors.type.inverse)

/** The notice's text on [background], with its action (if any) as a text button. */
@Composable
private fun NoticeView(data: SnackbarData, background: Color, textColor: Color) {
    Snackbar(
        modifier = Modifier.padding(YooTheme.dimens.spaceM).testTag("Notice"),
        backgroundColor = background,
        contentColor = textColor,
        shape = RoundedCornerShape(YooTheme.dimens.radiusM),
        action = data.actionLabel?.let { label ->
            {
                TextButton(onClick = { data.performAction() }) {
                    Text(text = label, color = textColor, style = YooTheme.typography.bodyMedium)
                }
            }
        }
    ) {
        Text(text = data.message, style = YooTheme.typography.body)
    }
}
