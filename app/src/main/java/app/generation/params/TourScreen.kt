/*
 * Composes the tour-parameters screen from a ParametersState and a single UiEvent callback. A
 * Scaffold holds the header, bottom bar and content, and the sheets and dialogs are composed after
 * it, each shown from a flag. Two sheet-open flags live locally in the composable rather than in
 * the state, and the content and dialogs read and write them. Other sheets follow state fields and
 * are closed by sending UiEvents back through the callback.
 */
package app.generation.params

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.generation.state.ChangePlaceMethod
import app.generation.state.ParametersState
import app.generation.state.PlaceAdditionInfoBottomSheetOpened
import app.generation.state.PlaceModeBottomSheetOpened
import app.generation.state.UiEvent
import app.ui.compose.ModalBottomSheetContent
import com.nordator.app.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

object TourParamsScreen {
    @Composable
    fun Screen(
        state: ParametersState,
        callbacks: (UiEvent) -> Unit,
    ) {
        // Because these flags are held with remember, they survive recomposition but reset when
        // this composable leaves composition or the activity is recreated.
        val langSheetOpen: MutableState<Boolean> = remember { mutableStateOf(false) }
        val voiceSheetOpen: MutableState<Boolean> = remember { mutableStateOf(false) }

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TourParamsHeader() },
            bottomBar = { TourParamsBottomBar(callbacks, state) },
            containerColor = colorResource(R.color.white),
            contentColor = Color.Unspecified,
        ) { contentPadding ->
            TourParamsContent(state, callbacks, langSheetOpen, voiceSheetOpen)(contentPadding)
        }

        languageDialog(
            langSheetOpen,
            state.selectedLanguage,
            state.availableLanguagesAndVoices,
            callbacks,
        )
        placeStatusDialog(
            state,
            voiceSheetOpen,
            callbacks,
        )
        if (state.isErrorBottomSheetOpened) {
            ModalBottomSheetContent(true, callbacks)
        }
        if (state.isAvailablePlacesErrorOpened) {
            infoSheet(callbacks)
        }
        // Picking a mode sends ChangePlaceMethod, and dismissing sends
        // PlaceModeBottomSheetOpened(false) so the state closes this sheet.
        if (state.isPlaceModeBottomSheetOpened) {
            placeModeDialog(
                state.placeModeVariants,
                state.selectedPlaceModeVariant,
                { mode -> callbacks(ChangePlaceMethod(mode)) },
                { callbacks(PlaceModeBottomSheetOpened(false)) },
            )
        }
        if (state.isPlaceAdditionInfoBottomSheetOpened) {
            placeDetailsSheet(state, callbacks) { callbacks(PlaceAdditionInfoBottomSheetOpened(false)) }
        }
    }
}
