/*
 * Composable content for a column that first draws the language and voice pickers and then one
 * full-width button below them. The pickers get the current selection and report choices through
 * onVoiceSelected. The button's click handler is a VoiceSheetAction built from the scope, view
 * model, image state and context, with 1 as its last argument. The button's colours, shape,
 * padding and body are set up as locals before it is drawn.
 */
package app.generation.params

import app.dropdown.DispatchingFunction
import androidx.compose.foundation.layout.ColumnScope
import app.ui.compose.LanguagePickers
import app.ui.ItemRefreshSource
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import app.graphics.PainterState
import androidx.compose.ui.res.colorResource
import app.theme.ColorPalette
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import android.content.Context
import com.nordator.app.R
import com.nordator.app.network.data.ondemand.response.LangsVoicesResponse
import kotlinx.coroutines.CoroutineScope

@Composable
fun ColumnScope.VoiceSheetContent(
    langsVoices: LangsVoicesResponse,
    selectedVoices: List<String?>,
    onVoiceSelected: DispatchingFunction,
    scope: CoroutineScope,
    viewModel: ItemRefreshSource,
    imageState: MutableState<PainterState>,
    context: Context
){
    LanguagePickers.languageList(
        langsVoices = langsVoices,
        selectedVoices = selectedVoices,
        onVoiceSelected = onVoiceSelected
    )

    val testShape = RoundedCornerShape(8.dp)

    val colorOfButton = colorResource(R.color.ON_PRIMARY)

    // Material3 takes these four positionally: the ON_PRIMARY resource colour fills an enabled
    // button, the palette background colours its content, and disabled is the disabled fill.
    val textFieldColors =
        ButtonColors(colorOfButton,
            ColorPalette.background, ColorPalette.disabled, ColorPalette.background)

    val padding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp)

    // Background comes before padding in the chain, so it also paints the 16dp sides, 8dp top and
    // 32dp bottom around the button.
    val modifier = Modifier
        .background(ColorPalette.background, RectangleShape)
        .fillMaxWidth()
        .padding(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 32.dp
        )

    // The click handler is created again on each recomposition, always with 1 as its last
    // argument.
    Button(
        onClick = VoiceSheetAction(scope, viewModel, imageState, context, 1),
        modifier = modifier,
        shape = testShape,
        colors = textFieldColors,
        contentPadding = padding,
        content = voiceSheetButtonContent
    )
}
