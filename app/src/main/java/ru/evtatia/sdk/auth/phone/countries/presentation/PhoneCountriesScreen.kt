/*
 * Shows a modal bottom sheet that lists country calling codes under a title and puts a checkmark
 * on the selected one. It keeps no state of its own: the list and the selection come from the
 * Content state, and taps and dismissal go back through the two callbacks. The file-wide opt-in
 * covers the experimental SheetState type used in the signature.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlinePrimaryLargeView
import ru.evtatia.sdk.guiCompose.views.listItems.icon.ItemImageIconView

@Composable
fun PhoneCountriesScreen(
    state: PhoneCountriesUiState.Content,
    sheetState: SheetState,
    onItemClick: (CountryCallingCode) -> Unit,
    onDismiss: () -> Unit
) {
    YmModalBottomSheet(sheetState = sheetState, onDismiss = onDismiss) {
        HeadlinePrimaryLargeView(
            text = stringResource(R.string.auth_phone_countries_screen_title)
        )

        LazyColumn {
            itemsIndexed(
                items = state.countries
            ) { index, item ->
                ItemImageIconView(
                    title = item.title,
                    tint = YooTheme.colors.theme.icon.symbolDefault,
                    trailingSource = if (item == state.selectedCountry) {
                        // Selection is found by equality with selectedCountry, so a selected value
                        // that is not in countries gives no checkmark, and equal duplicates would
                        // all get one.
                        painterResource(id = R.drawable.ic_apply_m)
                    } else {
                        null
                    },
                    onClick = { onItemClick(item) }
                )

                // Dividers go only between rows: with three countries, indices 0 and 1 get one and
                // the last row, index 2, gets none.
                if (index < state.countries.lastIndex) {
                    PaddingItemDivider(startPadding = YooTheme.dimens.spaceM)
                }
            }
        }
    }
}
