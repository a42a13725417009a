/*
 * Builds a support-contact bottom sheet with a headline and two tappable rows, one for email and
 * one for phone, plus a preview that opens it from a button. The caller owns the SheetState and
 * all callbacks. Each row calls onDismiss first and then its own open callback. The preview adds
 * the sheet to the composition through a showSheet flag and clears that flag through
 * sheetState.dismiss.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.utils.formatAndMaskNumber
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlineSecondaryView
import ru.evtatia.sdk.guiCompose.views.listItems.icon.ItemValueIconView

/**
 * The same onDismiss goes to the sheet and to both rows, so the caller has one callback that hides
 * the sheet for every exit path.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SupportBottomSheet(
    supportPhone: String,
    sheetState: SheetState,
    onOpenEmail: () -> Unit,
    onOpenPhone: () -> Unit,
    onDismiss: () -> Unit
) {
    YmModalBottomSheet(
        sheetState = sheetState,
        onDismiss = onDismiss
    ) {
        // The headline text is uppercased when the sheet is composed, so the string resource
        // itself can keep normal case.
        HeadlineSecondaryView(
            stringResource(R.string.auth_yandex_acquire_registration_support)
                .uppercase()
        )
        // onDismiss runs before onOpenEmail, so the sheet's dismissal is requested before the
        // email action starts.
        ItemValueIconView(
            stringResource(R.string.auth_contact_dialog_email),
            onClick = {
                onDismiss()
                onOpenEmail()
            }
        )
        // The phone resource takes supportPhone after formatAndMaskNumber as its argument. The
        // bottom padding of space3XL leaves room under this last row.
        ItemValueIconView(
            stringResource(R.string.auth_contact_dialog_phone,
                supportPhone.formatAndMaskNumber()),
            modifier = Modifier.padding(bottom = YooTheme.dimens.space3XL),
            onClick = {
                onDismiss()
                onOpenPhone()
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun SupportBottomSheetPreview() {
    // Starts false, so the preview shows only the button until it is tapped.
    var showSheet by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    // The scope is kept because sheetState.dismiss below takes a coroutine scope to run the hide
    // in.
    val scope = rememberCoroutineScope()
    YooTheme(darkTheme = true) {
        Scaffold { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(YooTheme.colors.theme.tintBg)
            ) {
                // The tap only sets showSheet. The sheet itself is added by the check further
                // down.
                PrimaryButtonView(
                    "Показать штору",
                    onClick = { showSheet = true }
                )
            }
        }
        // The sheet is composed only while showSheet is true, so it is absent until the button
        // sets it.
        if (showSheet) {
            // The preview's onDismiss lets sheetState.dismiss run first and clears showSheet only
            // in its callback, so the sheet leaves the composition after the hide finishes rather
            // than vanishing mid-animation.
            SupportBottomSheet(
                supportPhone = "8-800-555-35-35",
                sheetState = sheetState,
                onOpenEmail = {},
                onOpenPhone = {},
                onDismiss = { sheetState.dismiss(scope) { showSheet = false } }
            )
        }
    }
}
