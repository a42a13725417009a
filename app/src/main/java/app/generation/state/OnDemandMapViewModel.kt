package app.generation.state

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.billing.Success
import app.repository.IoDatabaseRunner
import app.repository.OnDemandRepository
import app.repository.loadProductFull
import app.tour.BelriLioThemeState
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.domain.dto.base.PlacePoint
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.nordator.app.presentation.screens.generation.steps.generation.BelriLioGenerationFragment
import com.nordator.app.presentation.screens.generation.steps.params.BelriLioParamsFragment
import com.nordator.app.presentation.screens.generation.steps.region.BelriLioRegionFragment
import app.belrilio.region.RegionAction
import kotlinx.coroutines.flow.StateFlow
import model.RegionUiState
import placemode.PlaceModeVariant

/**
 * The view model of the AI tour generation steps (BelriLioActivity's region, themes, parameters
 * and result screens): it asks the on-demand repository (and the profile, analytics: the tours
 * left) and keeps the steps' state. The DI
 * modules (app.di2.DiModuleBlock, AppModuleDefinition) build it; the loaders of this package
 * (ThemesLoader, fetchTour, ...) work on its members. It holds the members that the loaders in
 * the build use.
 */
class OnDemandMapViewModel(
    application: Application,
    val repository: OnDemandRepository,
    val analytics: IoDatabaseRunner,
) : AndroidViewModel(application) {

    /** The themes step: the themes the backend offers, the chosen ones, and the loading flags. */
    val routeTracker = BelriLioThemeState()

    /** Loads the themes into [routeTracker] (the themes step calls it each time its view is made). */
    fun loadThemes() {
        viewModelScope.launch { ThemesLoader(this@OnDemandMapViewModel).load() }
    }

    /** The themes screen's state (ThemeStateHolder.state): the themes and the chosen ones. */
    val state: StateFlow<BelriLioThemeState> = MutableStateFlow(routeTracker)

    /** Chooses a theme, or unchooses a chosen one (by its id). */
    fun toggleTheme(id: Any) {
        if (!routeTracker.selectedThemesID.remove(id)) routeTracker.selectedThemesID.add(id)
    }

    fun clearTheme() = routeTracker.selectedThemesID.clear()

    /**
     * The steps' fragments, set as each makes its view (this view model outlives them). A step left by back while its
     * request runs is none to the answer (generateRoute, openMainScreen skip a null one).
     */
    var regionFragment: BelriLioRegionFragment? = null
    var paramsFragment: BelriLioParamsFragment? = null
        get() = field?.takeIf { it.isAdded }
    var progressFragment: BelriLioGenerationFragment? = null
        get() = field?.takeIf { it.isAdded }

    /** The region step: the user's point and the points marked. */
    val mapStateOut = MutableStateFlow<Any>(RegionUiState())

    /** The region state as the route loaders read it (PlacesLoader, generateRoute). */
    @Suppress("UNCHECKED_CAST")
    val mapState get() = mapStateOut as MutableStateFlow<RegionUiState>
    val _mapState get() = mapState

    private fun region(change: RegionUiState.() -> RegionUiState) {
        val before = mapStateOut.value as RegionUiState
        mapStateOut.value = before.change()
        // The places are searched around the marked points, and PlacesLoader keeps the places it loaded: other points empty them.
        if ((mapStateOut.value as RegionUiState).markers != before.markers) params { copy(availableTourPlaces = emptyList(), selectedPlacesCount = 0) }
    }

    /** A tap on the map marks that point alone. */
    fun onMapTapped(point: PlacePoint) = region { copy(point = point, markers = listOf(point)) }

    fun onPointAdded(point: PlacePoint) = region { copy(point = point, markers = markers + point) }

    /** The route line follows two dragged markers: from [start] to [end], made when there is none yet. */
    fun updateRouteLines(start: Point, end: Point) {
        val lines = mapState.value.polylineManager ?: return
        val line = lines.annotations.firstOrNull()
        if (line == null) lines.create(PolylineAnnotationOptions().withPoints(listOf(start, end)))
        else lines.update(line.apply { points = listOf(start, end) })
    }

    /** The zoom and point the camera first flew to on the user's location (UserLocationConsumer). */
    var pendingCamera: Pair<Double, Point>? = null

    /**
     * A marker dragged on the map: the marked point nearest to where it is now (the one dragged,
     * as each drag step is small) moves there and becomes the current point.
     */
    fun updateMarkers(point: Point) = region {
        val moved = PlacePoint(point.latitude(), point.longitude())
        val nearest = markers.minByOrNull { (it.latitude - moved.latitude).pow(2) + (it.longitude - moved.longitude).pow(2) }
        copy(point = moved, markers = if (nearest == null) listOf(moved) else markers.map { if (it === nearest) moved else it })
    }

    /** The steps' events (DelegateFunctionRef hands the screens' events here). */
    fun handleIntent(event: UiEvent) {
        when (event) {
            is FlagPermissionAndGps -> region { copy(hasPermissionAndGps = event.hasPermissionAndGps) }
            is SelectGeoVariant -> regionFragment?.handleAction(RegionAction.REQUEST_GEO)
            is OpenParameterScreen -> regionFragment?.handleAction(RegionAction.OPEN_PARAMETER_STEP)
            // The languages load once, as PlacesLoader keeps its places: the language and voice chosen stay when the step's
            // view is made again (back from the generation step, a turn).
            is ParamsInitAction -> if (paramsState.value.availableLanguagesAndVoices.isEmpty()) viewModelScope.launch { LanguageVoicesLoader(this@OnDemandMapViewModel).load() }
            is ParamsReadyAction -> viewModelScope.launch { PlacesLoader(this@OnDemandMapViewModel).load() }
            // A route built anew has not been generated yet: the generation step shows no failure of the route before it.
            is GenerateRouteAction -> {
                progressState.value = progressState.value.copy(isErrorBottomSheetOpened = false)
                viewModelScope.launch { generateRoute(this@OnDemandMapViewModel) }
            }
            is GenerateTourAction -> viewModelScope.launch { openMainScreen(this@OnDemandMapViewModel) }
            // The parameters screen's choices and sheets.
            is UpdateSelectedLanguage -> params { copy(selectedLanguage = event.newLanguage, selectedVoice = event.newLanguage.voices.firstOrNull()) }
            is UpdateSelectedVoice -> params { copy(selectedVoice = event.newVoice) }
            is SetPlaceSelection -> params {
                val places = availableTourPlaces.map { if (it?.placeId == event.tourPlace.placeId) it.copy(selected = event.isSelected) else it }
                copy(availableTourPlaces = places, selectedPlacesCount = places.count { it?.selected == true })
            }
            is ChangePlaceMethod -> params { copy(selectedPlaceModeVariant = event.newMethod) }
            is PlaceModeBottomSheetOpened -> params { copy(isPlaceModeBottomSheetOpened = event.isOpened) }
            is PlaceAdditionInfoBottomSheetOpened -> params { copy(isPlaceAdditionInfoBottomSheetOpened = event.isOpened) }
            is PlacesErrorBottomSheetOpened -> params { copy(isAvailablePlacesErrorOpened = false) }
            is ErrorBottomSheetOpened -> params { copy(isErrorBottomSheetOpened = event.isOpened) }
            else -> {}
        }
    }

    /** The parameters step: language, voice, places, the start, and the route built from them. */
    val paramsState = MutableStateFlow(
        ParametersState(
            isRouteLoading = false, availableToursCount = 0, selectedLanguage = null,
            availableLanguagesAndVoices = emptyList(), selectedVoice = null, availableTourPlaces = emptyList(),
            selectedPlacesCount = 0, startingPoint = PlacePoint(0.0, 0.0), endingPoint = null,
            creatingRouteResponse = null, isErrorBottomSheetOpened = false, isPlaceModeBottomSheetOpened = false,
            isPlaceAdditionInfoBottomSheetOpened = false, isAvailablePlacesErrorOpened = false,
            isAvailablePlacesLoading = false, currentPlayingSample = null,
            placeModeVariants = PlaceModeVariant.entries, selectedPlaceModeVariant = PlaceModeVariant.AUTO,
        )
    )
    val _paramsState get() = paramsState

    private fun params(change: ParametersState.() -> ParametersState) { paramsState.value = paramsState.value.change() }

    /** The generation (progress) step: how far the built route's tour is generated, and its product. */
    val progressState = MutableStateFlow(
        GenerationState(
            title = "", tourBalance = 0, generationProgress = 0f, paymentVariants = emptyList(),
            paymentMethodCreateParams = null, generatingProduct = null, isErrorBottomSheetOpened = false,
            mapView = null, mapSnapshot = null, startingPoint = PlacePoint(0.0, 0.0),
            isTourSamplePlaying = false, sampleProgress = 0f, isOpenSuccessScreen = false, showLoading = false,
        )
    )
    val _progressState get() = progressState

    fun context(): Context = getApplication()

    /**
     * Polls the built route's generation progress into [progressState] every 10 seconds until it
     * reaches 100 (ProgressPoller); at 100 the preview is prepared.
     */
    fun pollGenerationProgress() {
        viewModelScope.launch { ProgressPoller(Ref.ObjectRef<Int?>(), this@OnDemandMapViewModel).poll() }
    }

    /** The generated tour is ready: its product (title, events, route) is loaded for the preview. */
    fun onPreviewPrepared() {
        val productId = paramsState.value.creatingRouteResponse?.productId ?: return
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { repository.loadProductFull(productId, "") }
            if (result is Success) {
                val product = result.value as ProductFull
                progressState.value = progressState.value.copy(generatingProduct = product, title = product.title ?: "")
            }
        }
    }
}

/** The name the route-building loaders (fetchTour, ProgressPoller, PlacesLoader) give the view model. */
typealias CreateRouteViewModel = OnDemandMapViewModel
