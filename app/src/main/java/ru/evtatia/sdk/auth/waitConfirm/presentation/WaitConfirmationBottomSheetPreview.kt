/*
 * Renders a themed preview screen with one button that sets sheetShown, and while the flag is set
 * it composes WaitConfirmationScreen in the Content state. The sheet state and coroutine scope are
 * remembered once and shared between the screen and the dismiss callback.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun WaitConfirmationBottomSheetPreview() {
    // This flag alone decides whether the sheet is composed, and remember keeps it across
    // recompositions of the preview.
    var sheetShown by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    YooTheme(darkTheme = false) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(YooTheme.colors.theme.tintBg),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButtonView("Показать шторку", onClick = {
                    sheetShown = true
                })
            }
        }
        if (sheetShown) {
            // Because this is recomputed on each recomposition while the sheet is shown, the
            // estimate is one minute after that moment rather than a fixed deadline.
            val time = OffsetDateTime.now().plusMinutes(1)
            WaitConfirmationScreen(
                WaitConfirmationUiState.Content(time),
                sheetState,
                {
                    // sheetShown is reset inside the lambda handed to dismiss together with scope,
                    // not directly here.
                    sheetState.dismiss(scope) { sheetShown = false }
                }
            )
        }
    }
}
