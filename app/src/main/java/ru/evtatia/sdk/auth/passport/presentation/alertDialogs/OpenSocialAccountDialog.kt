/*
 * Shows an alert that asks about opening a social account for an OAuth provider. The provider's
 * localized display name is inserted into the message string as a format argument. Only the
 * message and two action labels are passed, with no title. As in the phone-change dialog, the
 * caller owns visibility through the two callbacks. The preview opens the dialog from a button,
 * using SBER as the sample provider.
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
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog

@Composable
fun OpenSocialAccountDialog(
    serviceProvider: OauthServiceProvider,
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // stringResource with an extra argument formats the resource, putting the provider name into
    // its placeholder; for VK, the auth_social_account_vk string goes into the
    // auth_social_account_dialog_title text.
    YmAlertDialog(
        text = stringResource(
            R.string.auth_social_account_dialog_title,
            serviceProvider.toSocialAccountName()
        ),
        actionPositiveText = stringResource(R.string.auth_social_account_dialog_positive_button),
        actionNegativeText = stringResource(R.string.auth_social_account_dialog_negative_button),
        onPositiveClick = onPositiveClick,
        onDismissRequest = onDismissRequest
    )
}

@Preview
@Composable
private fun OpenSocialAccountDialogPreview() {
    // Remembered so the flag survives recompositions; it is false at first, so the preview shows
    // only the button until it is pressed.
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

        // The dialog is composed only while the flag is true; because the positive action is a
        // no-op, closing depends on onDismissRequest resetting the flag.
        if (showDialog) {
            OpenSocialAccountDialog(
                serviceProvider = OauthServiceProvider.SBER,
                onPositiveClick = {},
                onDismissRequest = { showDialog = false }
            )
        }
    }
}

@Composable
private fun OauthServiceProvider.toSocialAccountName(): String = when (this) {
    OauthServiceProvider.SBER -> stringResource(R.string.auth_social_account_sber)
    OauthServiceProvider.VK -> stringResource(R.string.auth_social_account_vk)
    OauthServiceProvider.ESIA -> stringResource(R.string.auth_social_account_esia)
    else -> ""
}
