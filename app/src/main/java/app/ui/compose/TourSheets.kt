/*
 * Renders the route-error modal sheet. ModalBottomSheetContent owns a sheet state and a coroutine
 * scope, wraps BackButtonTopBar in the custom modal sheet, and reports closing as
 * ErrorBottomSheetOpened(false, flag) through the optional event callback. Dismissal first hides
 * the sheet in a coroutine and sends the event only when that job completes. The back button sends
 * the event at once.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.generation.params.ModalBottomSheetContent as CustomModalBottomSheet
import app.generation.state.ErrorBottomSheetOpened
import app.generation.state.UiEvent
import com.nordator.app.R
import kotlinx.coroutines.launch

/**
 * Modal bottom sheet whose content is [BackButtonTopBar].
 */
@Composable
fun ModalBottomSheetContent(flag: Boolean, function: ((UiEvent) -> Unit)?) {
    // This scope belongs to this composable's place in the composition and runs the hide animation
    // launched by the dismiss callback.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded, the sheet is only ever fully expanded or hidden, never
    // half-open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The dismissal and the button (SheetDismissLambda, BackClickLambda: in no file) close the sheet
    // the way the step's other sheets do: the sheet is hidden, then its flag cleared; flag is the
    // event's fromParameters.
    CustomModalBottomSheet(
        Modifier.fillMaxWidth().wrapContentHeight(),
        stringResource(R.string.generation_route_error),
        false,
        false,
        sheetState,
        { coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { function?.invoke(ErrorBottomSheetOpened(false, flag)) } },
    ) {
        // The Context passed up by BackButtonTopBar is ignored here, and nothing happens when
        // function is null.
        BackButtonTopBar(flag) { function?.invoke(ErrorBottomSheetOpened(false, flag)) }
    }
}

/**
 * Sheet body: an image, a title, a subtitle and a full-width button that calls [onBackClick].
 */
@Composable
fun BackButtonTopBar(flag: Boolean, onBackClick: (Any) -> Unit) {
    // The same 16 dp pads the column and separates the title, the hint and the button from the
    // element above each.
    val padding = 16.dp
    Column(
        Modifier.background(Color.White, RectangleShape).fillMaxWidth().padding(padding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This is read inside the column so the button's click can hand the Context to
        // onBackClick.
        val context = LocalContext.current
        Image(painterResource(R.drawable.generation_route_error_image), null)
        Text(stringResource(R.string.generation_route_error), Modifier.padding(top = padding), fontSize = 23.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.generation_route_error_hint), Modifier.padding(top = padding), fontSize = 15.sp, fontWeight = FontWeight.Normal)
        // ButtonColors takes the container, content, disabled container and disabled content
        // colours in that order. The button is therefore plan_selected with white text. Since
        // enabled is fixed to true, the two disabled colours never show.
        Button(
            onClick = { onBackClick(context) },
            modifier = Modifier.fillMaxWidth().padding(top = padding),
            enabled = true,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonColors(colorResource(R.color.plan_selected), Color.White, colorResource(R.color.plan_border), colorResource(R.color.neutral_300)),
            contentPadding = PaddingValues(padding),
        ) {
            Text(stringResource(R.string.back))
        }
    }
}
