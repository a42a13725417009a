@file:OptIn(ExperimentalMaterial3Api::class)

package app.generation.params

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.generation.state.GenerateRouteAction
import app.generation.state.ParametersState
import app.generation.state.UiEvent
import app.generation.state.UpdateSelectedLanguage
import app.ui.theme.AppFonts
import com.nordator.app.R
import com.nordator.app.network.data.ondemand.response.LangsVoicesResponse
import com.nordator.domain.dto.base.TourPlace

// The parts that the parameters step's screen (TourParamsScreen, TourParamsContent, PlaceScreensKt) calls
// and no other file holds: its header, bottom bar, field slots, the two place-mode sections, the language
// list and the bottom-sheet frame.

/** The step's header: its title. */
@Composable
fun TourParamsHeader() {
    Text(
        stringResource(R.string.generation_params_title),
        Modifier.fillMaxWidth().padding(16.dp),
        fontSize = 23.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.fontFamily,
    )
}

/** The create button: the route is built from the chosen places (GenerateRouteAction). */
@Composable
fun TourParamsBottomBar(callbacks: (UiEvent) -> Unit, state: ParametersState) {
    Button(
        onClick = { callbacks(GenerateRouteAction) },
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 32.dp),
        enabled = !state.isRouteLoading,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.primary_500), contentColor = Color.White),
    ) {
        Text(stringResource(R.string.create_tour))
    }
}

/** The three read-only fields' labels and icons (language, voice, place mode). */
object TourParamsFieldSlots {
    val languageLabel: @Composable () -> Unit = { Text(stringResource(R.string.generation_language_title)) }
    val voiceLabel: @Composable () -> Unit = { Text(stringResource(R.string.generation_voice_title)) }
    val modeLabel: @Composable () -> Unit = { Text(stringResource(R.string.place_mode_title)) }
    val languageLeadingIcon: (@Composable () -> Unit)? = null
    val voiceLeadingIcon: (@Composable () -> Unit)? = null
    val modeLeadingIcon: (@Composable () -> Unit)? = null
    val languageTrailingIcon: (@Composable () -> Unit)? = null
    val voiceTrailingIcon: (@Composable () -> Unit)? = null
    val modeTrailingIcon: (@Composable () -> Unit)? = null
}

/** The read-only fields take no typing: their value changes and search actions do nothing. */
object TourParamsFieldActions {
    val languageValueChange: (String) -> Unit = {}
    val voiceValueChange: (String) -> Unit = {}
    val modeValueChange: (String) -> Unit = {}
    val languageSearchAction: KeyboardActionScope.() -> Unit = {}
    val voiceSearchAction: KeyboardActionScope.() -> Unit = {}
    val modeSearchAction: KeyboardActionScope.() -> Unit = {}
}

/** The user picks the places: the places found, each with its checkbox. */
@Composable
fun manualModeSection(state: ParametersState, onToggle: (TourPlace, Context) -> Unit, onPhotoClick: (TourPlace) -> Unit) {
    placeGrid(state, onToggle, onPhotoClick)
}

/** The generator picks the places: the mode's header and the places found; a tap opens the places sheet. */
@Composable
fun autoModeSection(state: ParametersState, onClick: () -> Unit) {
    placeHeader(state, onClick)
    placeGrid(state, { _, _ -> onClick() }, { onClick() })
}

/** The languages, the chosen one marked; a tap chooses it (UpdateSelectedLanguage). */
@Composable
fun languageList(response: LangsVoicesResponse?, languages: List<LangsVoicesResponse>, onSelect: ((UiEvent) -> Unit)?) {
    Column(Modifier.fillMaxWidth().wrapContentHeight().padding(bottom = 42.dp)) {
        languages.forEach { language ->
            Row(
                Modifier.fillMaxWidth().clickable { onSelect?.invoke(UpdateSelectedLanguage(language)) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = if (language.code == response?.code) R.drawable.button_filled else R.drawable.button_empty),
                    contentDescription = null,
                )
                Spacer(Modifier.width(8.dp))
                Text(language.name, fontSize = 16.sp, color = Color.DarkGray, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** The sheets' frame: a modal bottom sheet with its title (when not empty) over the content. */
@Composable
fun ModalBottomSheetContent(
    modifier: Modifier = Modifier,
    title: String,
    showTitle: Boolean = true,
    showDragHandle: Boolean = true,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = colorResource(R.color.white),
        dragHandle = if (showDragHandle) ({ Spacer(Modifier.padding(8.dp)) }) else null,
    ) {
        if (showTitle && title.isNotEmpty()) {
            Text(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        content()
    }
}
