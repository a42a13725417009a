/*
 * Shows a confirmation alert for changing the email by filling a YmAlertDialog's title, text and
 * both button labels from string resources, and passing the caller's two callbacks through
 * unchanged. The private demo composable below keeps a remembered showDialog flag. A centred
 * button sets the flag to true, the dialog is composed only while it is true, and dismissing the
 * dialog sets it back to false.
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog

/**
 * Holds no state of its own, so whether it is on screen depends on whether the caller composes it,
 * as the demo below does with showDialog.
 */
@Composable
fun ChangeEmailConfirmDialog(onPositiveClick: () -> Unit, onDismissRequest: () -> Unit) =
    YmAlertDialog(
        title = stringResource(R.string.auth_change_email_confirmation_dialog_title),
        text = stringResource(R.string.auth_change_email_confirmation_dialog_text),
        actionPositiveText = stringResource(R.string.auth_change_email_confirmation_dialog_accept),
        actionNegativeText = stringResource(R.string.auth_change_email_confirmation_dialog_decline),
        onPositiveClick = onPositiveClick,
        onDismissRequest = onDismissRequest,
    )

@Composable
private fun ChangeEmailConfirmDialogPreview() {
    // remember keeps the flag across recompositions, and starting at false means the screen first
    // shows only the button.
    var showDialog by remember {
        mutableStateOf(false)
    }

    YooTheme {
        Scaffold {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .background(
                        color = YooTheme.colors.theme.tintBg,
                        shape = RectangleShape,
                    ),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButtonView(
                    text = "Показать диалог"
                ) {
                    showDialog = true
                }
            }
        }

        // onPositiveClick does nothing here, so in this demo only onDismissRequest changes
        // showDialog.
        if (showDialog) {
            ChangeEmailConfirmDialog(
                onPositiveClick = {},
                onDismissRequest = { showDialog = false }
            )
        }
    }
}
