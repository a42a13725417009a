/*
 * Shows a confirmation alert for changing the phone number. It builds a YmAlertDialog with a
 * localized title, message and two action labels, and passes the caller's positive and dismiss
 * callbacks through unchanged. A preview composable pairs it with a button and a local flag so the
 * dialog can be opened and closed in the IDE preview.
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
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog

/**
 * Keeps no visibility state of its own: the caller shows it by composing it and hides it by no
 * longer composing it, as the preview below does by clearing its flag in onDismissRequest.
 */
@Composable
fun ChangePhoneConfirmDialog(
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    YmAlertDialog(
        title = stringResource(R.string.auth_change_phone_confirmation_dialog_title),
        text = stringResource(R.string.auth_change_phone_confirmation_dialog_text),
        actionPositiveText = stringResource(R.string.auth_change_phone_confirmation_dialog_accept),
        actionNegativeText = stringResource(R.string.auth_change_phone_confirmation_dialog_decline),
        onPositiveClick = onPositiveClick,
        onDismissRequest = onDismissRequest
    )
}

@Preview
@Composable
private fun ChangePhoneConfirmDialogPreview() {
    // Starts false so the preview first renders only the button, and remember keeps the flag
    // across recompositions.
    var showDialog by remember { mutableStateOf(false) }

    YooTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(YooTheme.colors.theme.tintBg),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButtonView("Показать диалог") {
                    showDialog = true
                }
            }
        }

        // The positive callback does nothing here, so in the preview the dialog goes away only
        // when onDismissRequest clears the flag.
        if (showDialog) {
            ChangePhoneConfirmDialog(
                onPositiveClick = {},
                onDismissRequest = { showDialog = false }
            )
        }
    }
}
