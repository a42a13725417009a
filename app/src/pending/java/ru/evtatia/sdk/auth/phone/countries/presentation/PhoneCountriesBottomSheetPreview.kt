/*
 * Interactive preview that shows a button on a themed background and opens the country sheet when
 * the button is tapped. Sheet visibility and selection live in remembered state here. Tapping a
 * row updates the checkmark while the sheet stays open. Dismissal goes through the sheet's dismiss
 * helper, and the visibility flag is cleared in its callback.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView

@Suppress("UnusedPrivateMember")
@Preview
@Composable
private fun PhoneCountriesBottomSheetPreview() {
    // The sheet starts hidden, and only the button's click sets this to true.
    var showSheet by remember { mutableStateOf(false) }
    // With skipPartiallyExpanded set to false, the sheet may also rest partly expanded instead of
    // only fully open.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    // This scope is handed to dismiss, since the flag is cleared from inside that call's callback.
    val scope = rememberCoroutineScope()
    val countries = listOf(
        CountryCallingCode("+7", "+7", "Россия"),
        CountryCallingCode("+375", "+375", "Беларусь")
    )
    // The selection starts on the first entry, "+7", so that row shows the checkmark when the
    // sheet first opens.
    var selectedCountry by remember { mutableStateOf(countries.first()) }
    YooTheme(isPreview = true) {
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
                    text = "Показать штору",
                    onClick = { showSheet = true }
                )
            }
        }

        // The sheet is composed only while the flag is true, and it leaves composition once the
        // dismiss callback resets it.
        if (showSheet) {
            PhoneCountriesScreen(
                state = PhoneCountriesUiState.Content(countries, selectedCountry),
                sheetState = sheetState,
                onItemClick = { newSelected -> selectedCountry = newSelected },
                onDismiss = {
                    sheetState.dismiss(scope) { showSheet = false }
                }
            )
        }
    }
}
