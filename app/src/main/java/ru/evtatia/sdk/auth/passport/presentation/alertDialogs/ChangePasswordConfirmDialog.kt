/*
 * Shows a confirmation alert for changing the password by filling a YmAlertDialog's title, text
 * and both button labels from string resources, and handing the caller's two callbacks straight to
 * it. The private demo composable below holds a remembered showDialog flag. A centred button
 * switches the flag on, the dialog is composed only while it is on, and dismissing the dialog
 * switches it off again.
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
 * Keeps no visibility state itself, so the caller shows or hides it by composing it or not.
 */
@Composable
fun ChangePasswordConfirmDialog(onPositiveClick: () -> Unit, onDismissRequest: () -> Unit) =
    YmAlertDialog(
        title = stringResource(R.string.auth_change_password_confirmation_dialog_title),
        text = stringResource(R.string.auth_change_password_confirmation_dialog_text),
        actionPositiveText = stringResource(R.string.auth_change_password_confirmation_dialog_accept),
        actionNegativeText = stringResource(R.string.auth_change_password_confirmation_dialog_decline),
        onPositiveClick = onPositiveClick,
        onDismissRequest = onDismissRequest,
    )

@Composable
private fun ChangePasswordConfirmDialogPreview() {
    // Remembered so the flag survives recomposition, and it starts false so the dialog is hidden
    // at first.
    var showDialog by remember {
        mutableStateOf(false)
    }

    YooTheme {
        Scaffold {
            // padding(it) applies the Scaffold's content padding before the box fills and tints
            // the remaining area.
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

        // The positive action is an empty lambda here, so in this demo the flag is reset only
        // through onDismissRequest.
        if (showDialog) {
            ChangePasswordConfirmDialog(
                onPositiveClick = {},
                onDismissRequest = { showDialog = false }
            )
        }
    }
}
