package app.generation.state

import app.core.result.Success
import app.generation.params.ParamsStep
import app.util.AnalyticsTracker
import com.nordator.app.R
import com.nordator.app.network.data.ondemand.request.RouteRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun generateRoute(vm: OnDemandMapViewModel) {
    // Loading is set and the old failure cleared first, so the snapshot below already carries
    // them.
    vm._paramsState.value = vm._paramsState.value.copy(loading = true, routeFailure = false)
    val state = vm._paramsState.value
    val route = state.startingPoint
    // A missing language or voice is sent as an empty string, not null.
    val languageCode = state.selectedLanguage?.code ?: ""
    val places = state.availableTourPlaces
        .filter { it.selected }
        .map { it.placeId }
    val voiceModel = state.selectedVoice?.provider ?: ""
    val voiceId = state.selectedVoice?.id ?: ""

    val modePackage = state.selectedPlaceModeVariant

    val modePackageInt = modePackage.type

    // Radius is sent only when radiusMode is 0; otherwise it is null.
    val routeRequest = RouteRequest(
        voiceModel,
        modePackageInt,
        languageCode,
        if (vm._mapState.value.radiusMode == 0) vm._mapState.value.radius else null,
        state.availableTourPlaces,
        places,
        route,
        voiceId,
        vm.routeTracker.routeSource,
        state.endingPoint
    )

    val createRouteRes = withContext(Dispatchers.IO) { vm.repository.createRouteCall(routeRequest) }

    if (createRouteRes is Success) {
        // A null paramsFragment skips analytics and navigation, but state is still updated below.
        vm.paramsFragment?.let { fragment ->
            when (ParamsStep.OPEN_GENERATION_STEP) {
                ParamsStep.OPEN_GENERATION_STEP -> {

                    AnalyticsTracker.trackFragmentEvent(
                        fragment,
                        "on_demand_tour_params_next_click"
                    )
                    fragment.navController.navigate(R.id.generation_step)
                }

                else -> {
                    // nothing
                }
            }
        }
        vm._paramsState.value = vm._paramsState.value.copy(
            loading = false,
            creatingRouteResponse = createRouteRes.data
        )
        // The progress endingPoint takes the starting point, not state.endingPoint.
        vm._progressState.value = vm._progressState.value.copy(
            endingPoint = vm._paramsState.value.startingPoint
        )
    } else {
        vm._paramsState.value = vm._paramsState.value.copy(
            loading = false,
            routeFailure = true
        )
    }
}
