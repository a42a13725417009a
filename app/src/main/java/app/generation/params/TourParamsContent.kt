/*
 * Builds the scrolling body of the parameters screen: a heading, three read-only fields for
 * language, voice and place mode, and then a section that depends on the selected place mode.
 * Everything it shows is read from ParametersState. User actions leave by two routes: the language
 * and voice fields write to the two flags the screen shares with its dialogs, and the mode field,
 * info icon and place sections send UiEvents through callbacks. TourParamsScreen builds a new
 * instance on each recomposition and calls invoke at once with the Scaffold padding, so anything
 * that must last lives in state or in those flags.
 */
package app.generation.params

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordator.app.R
import androidx.compose.ui.text.font.FontWeight
import app.generation.state.ParametersState
import app.generation.state.PlaceAdditionInfoBottomSheetOpened
import app.generation.state.PlaceModeBottomSheetOpened
import app.generation.state.SetPlaceSelection
import app.generation.state.UiEvent
import app.ui.theme.AppFonts
import placemode.PlaceModeVariant

/**
 * Body of the parameters screen. It renders from state and sends user actions through callbacks.
 * The two flags are shared with the screen so the fields can open its language and voice sheets.
 */
class TourParamsContent(
    private val state: ParametersState,
    private val callbacks: (UiEvent) -> Unit,
    private val langSelected: MutableState<Boolean>,
    private val voiceSelected: MutableState<Boolean>,
) {
    /**
     * Must run inside composition with the padding the Scaffold supplies. The class keeps no
     * remembered values of its own, so remaking it on each recomposition loses nothing.
     */
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // The Context is read once per composition and handed to the click actions of both the
        // language field and the voice field.
        val context = LocalContext.current

        // Scrolling can be switched off from state with isScrollLocked. The content padding from
        // the Scaffold is applied inside the scroll, so the padding scrolls along with the
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState(), enabled = !state.isScrollLocked)
                .padding(contentPadding)
        ) {
            // This static heading is the only Text here that sets AppFonts.fontFamily explicitly.
            // The texts further down use the inherited font.
            Text(
                text = stringResource(R.string.review_screen_layers_description),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color.DarkGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily,
            )

            // An empty string stands in for no selection, because the text field needs a non-null
            // value.
            val languageName = state.selectedLanguage?.name ?: ""
            // The field is disabled so it never takes focus or opens a keyboard. Taps are caught
            // by the clickable modifier, which sets langSelected and opens the language sheet.
            OutlinedTextField(
                value = languageName,
                onValueChange = TourParamsFieldActions.languageValueChange,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .clickable(onClick = TourOptionClickAction(0, context, langSelected)),
                enabled = false,
                readOnly = true,
                label = TourParamsFieldSlots.languageLabel,
                leadingIcon = TourParamsFieldSlots.languageLeadingIcon,
                trailingIcon = TourParamsFieldSlots.languageTrailingIcon,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = TourParamsFieldActions.languageSearchAction),
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    disabledTextColor = Color.DarkGray,
                    focusedContainerColor = colorResource(R.color.white),
                    unfocusedContainerColor = colorResource(R.color.white),
                    focusedBorderColor = colorResource(R.color.neutral_300),
                    unfocusedBorderColor = colorResource(R.color.neutral_300),
                ),
            )

            // An empty string is shown when no voice is selected, as with language.
            val voiceName = state.selectedVoice?.name ?: ""
            // Built like the language field but with kind 1 and voiceSelected. The screen passes
            // the same voiceSelected object to placeStatusDialog, so a tap here controls that
            // dialog, not a separate voice sheet.
            OutlinedTextField(
                value = voiceName,
                onValueChange = TourParamsFieldActions.voiceValueChange,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .clickable(onClick = TourOptionClickAction(1, context, voiceSelected)),
                enabled = false,
                readOnly = true,
                label = TourParamsFieldSlots.voiceLabel,
                leadingIcon = TourParamsFieldSlots.voiceLeadingIcon,
                trailingIcon = TourParamsFieldSlots.voiceTrailingIcon,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = TourParamsFieldActions.voiceSearchAction),
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    disabledTextColor = Color.DarkGray,
                    focusedContainerColor = colorResource(R.color.white),
                    unfocusedContainerColor = colorResource(R.color.white),
                    focusedBorderColor = colorResource(R.color.neutral_300),
                    unfocusedBorderColor = colorResource(R.color.neutral_300),
                ),
            )

            // The place mode is never null here; it drives the mode title and picks which section
            // is shown below.
            val mode = state.selectedPlaceModeVariant
            // Unlike the first two fields, a tap here does not write a local flag. It sends
            // PlaceModeBottomSheetOpened(true), and the screen shows placeModeDialog only while
            // state.isPlaceModeBottomSheetOpened is true. remember(callbacks) keeps the same click
            // lambda until callbacks changes. wrapContentHeight lets a long title wrap onto more
            // lines.
            OutlinedTextField(
                value = stringResource(mode.titleRes),
                onValueChange = TourParamsFieldActions.modeValueChange,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(onClick = remember(callbacks) { { callbacks(PlaceModeBottomSheetOpened(true)) } }),
                enabled = false,
                readOnly = true,
                label = TourParamsFieldSlots.modeLabel,
                leadingIcon = TourParamsFieldSlots.modeLeadingIcon,
                trailingIcon = TourParamsFieldSlots.modeTrailingIcon,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = TourParamsFieldActions.modeSearchAction),
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    disabledTextColor = Color.DarkGray,
                    focusedContainerColor = colorResource(R.color.white),
                    unfocusedContainerColor = colorResource(R.color.white),
                    focusedBorderColor = colorResource(R.color.neutral_300),
                    unfocusedBorderColor = colorResource(R.color.neutral_300),
                ),
            )

            // The subtitle and description row only appear for manual modes. In AUTO mode this
            // whole block is skipped.
            if (mode != PlaceModeVariant.AUTO) {
                // state.subtitleArgument fills the format placeholder in mode.subtitleRes, so each
                // manual mode's subtitle resource decides how that argument is shown.
                Text(
                    text = stringResource(mode.subtitleRes, state.subtitleArgument),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    color = Color.DarkGray,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Both children use weight with fill = false, so each takes at most its share of
                // the width (0.8 and 0.2) and can be narrower. SpaceEvenly then spreads any
                // leftover space, which keeps a short description from pushing the icon to the
                // edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The description can wrap, but it never takes more than 80% of the row. This
                    // keeps room for the info icon.
                    Text(
                        text = stringResource(mode.descriptionRes),
                        modifier = Modifier
                            .padding(16.dp, 8.dp, 16.dp, 8.dp)
                            .weight(0.8f, fill = false),
                        color = colorResource(R.color.reservation_inactive),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // A null contentDescription means screen readers announce nothing for this
                    // icon. A tap sends PlaceAdditionInfoBottomSheetOpened(true), which the screen
                    // turns into placeDetailsSheet. This is the same event the AUTO section sends,
                    // so both modes reach the same sheet.
                    Icon(
                        painter = painterResource(R.drawable.params_info),
                        contentDescription = null,
                        tint = colorResource(R.color.primary_500),
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .size(24.dp)
                            .weight(0.2f, fill = false)
                            .clip(CircleShape)
                            .clickable(onClick = remember(callbacks) { { callbacks(PlaceAdditionInfoBottomSheetOpened(true)) } }),
                    )
                }
            }

            // Exactly one section is shown. Manual modes get the toggle (14) and value (0)
            // handlers; AUTO gets the dispatch action with code 2.
            if (mode != PlaceModeVariant.AUTO) {
                // The first lambda toggles a place by sending its inverted flag. For example, a
                // place with selected = true produces SetPlaceSelection(place, false), and the
                // reverse also holds. The second lambda ignores its argument and sends nothing.
                // Both are remembered against callbacks, so a new callbacks function rebuilds
                // them.
                manualModeSection(
                    state,
                    remember(callbacks) { { place, _ -> callbacks(SetPlaceSelection(place, !place.selected)) } },
                    remember(callbacks) { { _ -> } },
                )
            } else {
                // AUTO mode gets only a lambda that sends
                // PlaceAdditionInfoBottomSheetOpened(true). It has no toggle handler, so this
                // section offers no per-place selection.
                autoModeSection(state, remember(callbacks) { { callbacks(PlaceAdditionInfoBottomSheetOpened(true)) } })
            }
        }
    }
}
