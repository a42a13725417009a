/*
 * Immutable state of the route parameters screen: language, voice and place choices, start and end
 * points, the route response, sheet and loading flags, and the place mode. Both derived properties
 * are recomputed from the stored fields on every read, so they stay in step with them.
 */
package app.generation.state

import com.nordator.app.network.data.ondemand.response.CreatingRouteResponse
import com.nordator.app.network.data.ondemand.response.LangsVoicesResponse
import com.nordator.app.network.data.ondemand.response.VoiceResponse
import com.nordator.domain.dto.base.PlacePoint
import com.nordator.domain.dto.base.TourPlace
import placemode.PlaceModeVariant

/**
 * availableTourPlaces may hold null entries. For [unticked place, null, ticked place],
 * subtitleArgument gives 2 in AUTO, where only nulls are skipped, and 1 in MANUAL, where only
 * selected == true counts.
 */
data class ParametersState(
    val isRouteLoading: Boolean,
    val availableToursCount: Int,
    val selectedLanguage: LangsVoicesResponse?,
    val availableLanguagesAndVoices: List<LangsVoicesResponse>,
    val selectedVoice: VoiceResponse?,
    val availableTourPlaces: List<TourPlace?>,
    val selectedPlacesCount: Int,
    val startingPoint: PlacePoint,
    val endingPoint: PlacePoint?,
    val creatingRouteResponse: CreatingRouteResponse?,
    val isErrorBottomSheetOpened: Boolean,
    val isPlaceModeBottomSheetOpened: Boolean,
    val isPlaceAdditionInfoBottomSheetOpened: Boolean,
    val isAvailablePlacesErrorOpened: Boolean,
    val isAvailablePlacesLoading: Boolean,
    val currentPlayingSample: VoiceResponse?,

    val placeModeVariants: List<PlaceModeVariant>,
    val selectedPlaceModeVariant: PlaceModeVariant
) {
    /** The screen's scrolling is locked while the route is built. */
    val isScrollLocked: Boolean get() = isRouteLoading

    /** The place mode subtitle's count: the places found (AUTO) or the places ticked (MANUAL). */
    val subtitleArgument: Int
        get() = if (selectedPlaceModeVariant == PlaceModeVariant.AUTO) availableTourPlaces.count { it != null } else availableTourPlaces.count { it?.selected == true }
}
