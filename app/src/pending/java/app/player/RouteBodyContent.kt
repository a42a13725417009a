/*
 * Lays out the route card inside the scaffold padding, with the player sheet and, when flagged, an
 * error sheet below it; all three share one dispatch function.
 */
package app.player

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.dropdown.DispatchingFunction
import app.generation.state.GenerationState

@Composable
private fun RouteBodyContent(
    padding: PaddingValues,
    state: GenerationState,
    player: ExoPlayer,
    dispatch: DispatchingFunction
) {
    // Remembered sheet visibility shared by RouteMapContent, which opens it, and PlayerSheet.
    val sheetState = remember { mutableStateOf(false) }
    // Progress 0.99 leaves the route unstarted; 1.0 or more starts it.
    val isStarted = state.generationProgress >= 1.0f

    Surface(
        color = Color.White,
        shape = RoundedCornerShape(24.dp),
        border = BorderStroke(1.dp, colorResource(2131099700)),
        modifier = Modifier
            .padding(padding)
            .padding(16.dp)
    ) {
        RouteMapContent(state, isStarted, dispatch, sheetState)
    }

    PlayerSheet(dispatch, state, player, sheetState)

    // Shown only while the state's error flag is set.
    if (state.isErrorBottomSheetOpened) {
        ModalBottomSheetContent(false, dispatch)
    }
}
