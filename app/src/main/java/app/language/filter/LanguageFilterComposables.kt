/*
 * Draws the language filter bottom sheet from a FilterState that is passed in; the object keeps no
 * state of its own. Content lays out a white surface holding a lazy list: one header, then one
 * LanguageItem row for each entry in state.languages. A row counts as selected when its language
 * is in state.selectedLanguages. Taps on a row go to onItemClick, and the header's close button
 * invokes the sheet action.
 */
package app.language.filter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.Checkbox as AppCheckbox
import app.ui.theme.AppFonts
import com.nordator.app.R
import com.nordator.app.presentation.common.data.LanguageInfo
import app.presentation.language.FilterState as LanguageFilterState

internal object LanguageFilterComposables {

    @Composable
    fun Content(
        state: LanguageFilterState,
        onItemClick: (LanguageInfo) -> Unit,
        sheet: SheetAction,
    ) {
        // Only the two top corners are rounded, and the bottom corners stay square.
        Surface(
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            color = Color.White,
        ) {
            LazyColumn(contentPadding = PaddingValues(vertical = 16.dp)) {
                // The header item comes before the language rows, so it is drawn at the top of
                // the list.
                item {
                    SheetHeader(sheet)
                }

                // Selection is a membership test, so it uses LanguageInfo equality. No key is
                // given, so rows are tracked by their position in the list.
                items(state.languages) { language ->
                    LanguageItem(
                        language = language,
                        selected = language in state.selectedLanguages,
                        onClick = { onItemClick(language) },
                    )
                }
            }
        }
    }

    @Composable
    fun LanguageItem(
        language: LanguageInfo,
        selected: Boolean,
        onClick: () -> Unit,
    ) {
        Surface(
            onClick = onClick,
            color = Color.Transparent,
        ) {
            // The row gets the whole width, so the clickable surface covers the full line and not
            // just the checkbox and text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 11.dp, end = 16.dp, bottom = 11.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Keyed on onClick so a new wrapper is built only when the click lambda changes;
                // the checkbox's flag is ignored and the callback toggles the item.
                val onCheckedChange = remember(onClick) { CallbackAction(0, onClick) }
                // The box shows only the selected value passed in, so its tick changes only after
                // the caller's selectedLanguages changes and this item is recomposed.
                AppCheckbox.Checkbox(selected, { onCheckedChange(it) })
                Spacer(Modifier.width(10.dp))
                // A null name shows as empty text. Long names stay on one line and end with an
                // ellipsis.
                Text(
                    text = language.name ?: "",
                    color = Color.DarkGray,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.fontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }

    @Composable
    fun SheetHeader(sheet: SheetAction) {
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        ) {
            // Declared var but never reassigned.
            var title: String = stringResource(R.string.nav_language)
            // weight(1f) gives the title all width not used by the 30dp close button, which keeps
            // the button at the row's end.
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
                    .weight(1f, fill = true),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.fontFamily,
            )
            IconButton(
                onClick = { sheet() },
                modifier = Modifier.size(30.dp),
            ) {
                Icon(painterResource(R.drawable.ic_ride_close), contentDescription = null)
            }
        }
    }
}
