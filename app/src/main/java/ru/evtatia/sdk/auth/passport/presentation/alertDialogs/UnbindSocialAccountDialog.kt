/*
 * Shows a confirmation alert for unbinding a social account by passing a caller-supplied title to
 * YmAlertDialog, with the message and both button labels taken from fixed localized string
 * resources. A themed preview shows the dialog from a centered button, keeps its visibility in a
 * remembered boolean and hides it again on dismissal.
 */
package ru.evtatia.sdk.auth.passport.presentation.alertDialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog

/**
 * The dialog holds no visibility state of its own: it shows whenever it is composed, so the caller
 * decides when to show it, as the preview does with showDialog.
 */
@Composable
fun UnbindSocialAccountDialog(
    title: String,
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    YmAlertDialog(
        title = title,
        text = stringResource(id = R.string.auth_unbind_social_account_dialog_message),
        actionPositiveText = stringResource(id = R.string.auth_unbind_social_account_dialog_action_positive),
        actionNegativeText = stringResource(id = R.string.auth_unbind_social_account_dialog_action_negative),
        onPositiveClick = onPositiveClick,
        onDismissRequest = onDismissRequest
    )
}

@Composable
private fun UnbindSocialAccountDialogPreview() {
    YooTheme {
        // Starts as false, so the dialog stays hidden until the button sets it to true; remember
        // keeps the value across recompositions.
        var showDialog by remember { mutableStateOf(false) }
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(YooTheme.colors.background.default),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButtonView(
                    "Показать диалог",
                    onClick = { showDialog = true }
                )
            }
        }
        // onDismissRequest sets showDialog back to false, so the next recomposition skips this
        // branch and removes the dialog.
        if (showDialog) {
            UnbindSocialAccountDialog(
                title = "title",
                onPositiveClick = { },
                onDismissRequest = { showDialog = false }
            )
        }
    }
}
