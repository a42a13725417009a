/*
 * Shows a confirmation sheet after an e-mail is changed or added, and a preview that opens it. The
 * title and body text are picked from the fields of ChangeEmailSuccessBottomSheetData. The
 * composable does not control its own visibility: the caller supplies the SheetState and
 * onDismiss, and both dismissing the sheet and pressing its button invoke that same callback. In
 * the preview, a boolean state decides whether the sheet is composed. The preview button sets it
 * true, and onDismiss passes the sheet state and a coroutine scope to dismiss, whose trailing
 * lambda resets the flag to false.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChangeEmailSuccessBottomSheet(
    data: ChangeEmailSuccessBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    YmModalBottomSheet(
        sheetState = sheetState,
        onDismiss = onDismiss
    ) {
        // The title is shown only when an e-mail is known
        data.email?.let { email ->
            val titleModifier = Modifier
                .testTag("ChangeEmailSuccessBottomSheetTestTags.titleText")
                .fillMaxWidth()
                .padding(start = YooTheme.dimens.spaceM, top = YooTheme.dimens.spaceM, end = YooTheme.dimens.spaceM)
            // When userHadEmail is true the "change" wording is used, otherwise the "add" wording;
            // both variants format the e-mail into the string.
            val titleText = if (data.userHadEmail) {
                stringResource(R.string.auth_change_email_success_title_change, email)
            } else {
                stringResource(R.string.auth_change_email_success_title_add, email)
            }
            Text(
                modifier = titleModifier,
                text = titleText,
                style = YooTheme.typography.title3
            )
        }
        // The body keeps its small spaceXS top padding even when the title is skipped, because
        // this padding does not depend on data.email.
        val textModifier = Modifier
            .fillMaxWidth()
            .padding(
                start = YooTheme.dimens.spaceM,
                top = YooTheme.dimens.spaceXS,
                end = YooTheme.dimens.spaceM,
                bottom = YooTheme.dimens.spaceM
            )
        // Branch order matters: userHadEmail is checked first, so a user who had an e-mail always
        // gets the "changed" text whatever marketingAccepted is. Traced: had e-mail and accepted
        // gives "changed"; no e-mail and accepted gives "add_marketing"; no e-mail and not
        // accepted gives plain "add".
        val text = when {
            data.userHadEmail -> stringResource(R.string.auth_change_email_success_text_changed)
            data.marketingAccepted -> stringResource(R.string.auth_change_email_success_text_add_marketing)
            else -> stringResource(R.string.auth_change_email_success_text_add)
        }
        Text(
            text = text,
            style = YooTheme.typography.body.copy(color = YooTheme.colors.type.secondary),
            modifier = textModifier
        )
        val buttonModifier = Modifier
            .fillMaxWidth()
            .padding(
                start = YooTheme.dimens.spaceM,
                end = YooTheme.dimens.spaceM,
                bottom = YooTheme.dimens.spaceM
            )
        // The button does not hide the sheet itself; it only calls onDismiss, so hiding is left to
        // the caller, as the preview shows.
        PrimaryButtonView(
            text = stringResource(R.string.auth_change_phone_success_button),
            modifier = buttonModifier,
            onClick = onDismiss
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Preview(showBackground = true)
private fun ChangeEmailSuccessBottomSheetPreview() {
    // Starts false, so the preview first shows only the trigger button and no sheet.
    var showBottomSheet by remember { mutableStateOf(false) }
    val bottomSheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    YooTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(YooTheme.colors.theme.tintBg, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButtonView(
                    text = "Показать шторку",
                    onClick = { showBottomSheet = true }
                )
            }
        }
        // The sheet exists only while the flag is true; the flag is cleared in dismiss's trailing
        // lambda.
        if (showBottomSheet) {
            // The sample passes an e-mail, so the title is shown; with both flags false it gets
            // the "add" title and the plain "add" body text.
            ChangeEmailSuccessBottomSheet(
                data = ChangeEmailSuccessBottomSheetData("test@gmail.com", false, false),
                sheetState = bottomSheetState,
                onDismiss = { dismiss(bottomSheetState, scope) { showBottomSheet = false } }
            )
        }
    }
}
