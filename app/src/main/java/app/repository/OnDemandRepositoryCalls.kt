package app.repository

import com.nordator.app.network.data.ondemand.request.RouteRequest
import filter.FilterCriteria

// OnDemandRepository's calls under the names the AI-generation screens use (app.generation.state):
// each hands on to its call file, which wraps the API answer in Success or the error in Failure.

suspend fun OnDemandRepository.themesApi() = ThemesCall(this).call()

suspend fun OnDemandRepository.addOndemandTheme(themeName: String) =
    AddOndemandThemeLambda(this, themeName).invoke()

suspend fun OnDemandRepository.langsAndVoicesApi() = LangsAndVoicesLambda(this).invoke()

suspend fun OnDemandRepository.searchPlaces(searchText: String) = LoadListLambda(this, searchText).invoke()

suspend fun OnDemandRepository.searchRoute(start: String, end: String?, distance: Float?, themes: FilterCriteria) =
    SearchRouteCall(this, start, end, distance, themes).call()

suspend fun OnDemandRepository.createRouteCall(request: RouteRequest) = CreateRouteCall(this, request).call()

suspend fun OnDemandRepository.aiTourGenerationCall(questId: Int) = AiTourGenerationCall(this, questId).call()

suspend fun OnDemandRepository.progressApi(aitourId: Int?, questId: Int?) =
    PreGenerationProgressLambda(this, aitourId, questId).invoke()

suspend fun OnDemandRepository.loadProductFull(productId: Int, currency: String) =
    LoadProductFullLambda(this, productId, currency).invoke()

/** An AI tour's generation progress (0 to 100), by its tour (quest) id, the inventory row's `tourId`. */
suspend fun OnDemandRepository.fetchGenerationProgress(tourId: Int) = progressApi(null, tourId)
