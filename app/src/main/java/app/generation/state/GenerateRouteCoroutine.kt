/*
 * Builds a route request from the current params and map state, sends it through the repository on
 * the IO dispatcher, and writes the outcome back into the view model's state flows. The loading
 * flag is raised and any earlier error sheet is closed before the request is read, so the UI shows
 * the pending call. On success, the params fragment (if attached) logs an analytics event and
 * navigates to the generation step. The response is then stored and the starting point is copied
 * into progress state. Any other result clears loading and opens the error sheet.
 */
package app.generation.state

import androidx.navigation.fragment.findNavController
import app.repository.createRouteCall
import result.Success
import app.generation.params.ParamsStep
import analytics.AnalyticsTracker
import com.nordator.app.R
import com.nordator.app.network.data.ondemand.request.RouteRequest
import com.nordator.app.network.data.ondemand.response.CreatingRouteResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun generateRoute(vm: OnDemandMapViewModel) {
    vm._paramsState.value = vm._paramsState.value.copy(isRouteLoading = true, isErrorBottomSheetOpened = false)
    // State is re-read after the copy above, so this snapshot already has isRouteLoading set to
    // true.
    val state = vm._paramsState.value
    val route = state.startingPoint
    // A missing language or voice becomes an empty string in the request rather than null.
    val languageCode = state.selectedLanguage?.code ?: ""
    // Only places flagged as selected are sent as IDs; the full non-null place list is passed
    // separately below.
    val places = state.availableTourPlaces.filterNotNull()
        .filter { it.selected }
        .map { it.placeId }
    val voiceModel = state.selectedVoice?.provider ?: ""
    val voiceId = state.selectedVoice?.id ?: ""

    val modePackage = state.selectedPlaceModeVariant

    val modePackageInt = modePackage.type

    // Radius is sent only in mode 0; otherwise it is null.
    val routeRequest = RouteRequest(
        voiceModel,
        modePackageInt,
        languageCode,
        if (vm._mapState.value.mode == 0) vm._mapState.value.radius else null,
        state.availableTourPlaces.filterNotNull(),
        places,
        route,
        voiceId,
        vm.routeTracker.routeSource,
        state.endingPoint
    )

    val createRouteRes = withContext(Dispatchers.IO) { vm.repository.createRouteCall(routeRequest) }

    if (createRouteRes is Success) {
        vm.paramsFragment?.let { fragment ->
            when (ParamsStep.OPEN_GENERATION_STEP) {
                ParamsStep.OPEN_GENERATION_STEP -> {

                    AnalyticsTracker.trackEvent(
                        fragment,
                        "on_demand_tour_params_next_click", null
                    )
                    fragment.findNavController().navigate(R.id.generation_step)
                }

                else -> {
                    // nothing
                }
            }
        }
        vm._paramsState.value = vm._paramsState.value.copy(
            isRouteLoading = false,
            creatingRouteResponse = createRouteRes.data as CreatingRouteResponse
        )
        vm._progressState.value = vm._progressState.value.copy(
            startingPoint = vm._paramsState.value.startingPoint
        )
    } else {
        vm._paramsState.value = vm._paramsState.value.copy(
            isRouteLoading = false,
            isErrorBottomSheetOpened = true
        )
    }
}
