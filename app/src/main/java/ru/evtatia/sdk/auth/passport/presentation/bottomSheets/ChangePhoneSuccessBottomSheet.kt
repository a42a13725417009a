/*
 * Shows a modal bottom sheet confirming a phone change, and a private host composable that opens
 * it from a button. The sheet stacks an optional title formatted with the phone number, a
 * secondary explanatory text and a primary button. The caller owns the SheetState and whether the
 * sheet is composed at all. The same onDismiss handles both closing the sheet and pressing the
 * button. The host shows the expected order: a flag puts the sheet into composition, and the
 * dismiss lambda works through the shared sheet state and then clears that flag.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChangePhoneSuccessBottomSheet(
    data: ChangePhoneSuccessBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // onDismiss goes both to the sheet wrapper and to the button below, so every way of closing
    // follows one caller-supplied path.
    YmModalBottomSheet(
        sheetState = sheetState,
        onDismiss = onDismiss,
        content = {
            data.phone?.let {
                // Only composed when data.phone is non-null; the phone fills the format argument
                // of the title resource, and without it the body text becomes the first row.
                Text(
                    modifier = Modifier
                        .testTag("ChangePhoneSuccessBottomSheetTestTags.titleText")
                        .fillMaxWidth()
                        .padding(
                            start = YooTheme.dimens.spaceM,
                            top = YooTheme.dimens.spaceM,
                            end = YooTheme.dimens.spaceM
                        ),
                    text = stringResource(R.string.auth_change_phone_success_title, data.phone),
                    style = YooTheme.typography.title3
                )
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = YooTheme.dimens.spaceM,
                        top = YooTheme.dimens.spaceXS,
                        end = YooTheme.dimens.spaceM,
                        bottom = YooTheme.dimens.spaceM
                    ),
                text = stringResource(R.string.auth_change_phone_success_text),
                style = YooTheme.typography.body.copy(color = YooTheme.colors.type.secondary)
            )

            PrimaryButtonView(
                text = stringResource(R.string.auth_change_phone_success_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = YooTheme.dimens.spaceM,
                        end = YooTheme.dimens.spaceM,
                        bottom = YooTheme.dimens.spaceM
                    ),
                onClick = onDismiss
            )
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChangePhoneSuccessBottomSheetPreview() {
    // Visibility lives here, not in the sheet: the sheet is composed only while this is true.
    val showSheet = remember { mutableStateOf(false) }
    // The same instance goes to the sheet and to dismiss, so both act on one sheet.
    val modalBottomSheetState = rememberModalBottomSheetState()
    // Handed to dismiss, which needs a scope to run its work outside composition.
    val coroutineScope = rememberCoroutineScope()
    YooTheme(darkTheme = true) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(
                        color = YooTheme.colors.theme.tintBg,
                        shape = RectangleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButtonView(
                    text = "Показать штору"
                ) {
                    // Only flips the flag; the sheet appears on the next recomposition that reads
                    // it.
                    showSheet.value = true
                }
            }
        }

        if (showSheet.value) {
            // A non-null phone, so the title row is rendered.
            val data = ChangePhoneSuccessBottomSheetData("+70000000000")
            // Keyed on the state and the scope, so the lambda keeps one identity across
            // recompositions unless either changes.
            val dismiss = remember(modalBottomSheetState, coroutineScope) {
                {
                    // The trailing lambda resets showSheet, which removes the sheet from
                    // composition once the flag is read again.
                    modalBottomSheetState.dismiss(coroutineScope) {
                        showSheet.value = false
                    }
                }
            }
            ChangePhoneSuccessBottomSheet(
                data = data,
                sheetState = modalBottomSheetState,
                onDismiss = dismiss,
            )
        }
    }
}
