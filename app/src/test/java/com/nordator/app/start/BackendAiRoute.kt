package com.nordator.app.start

import app.billing.Success
import app.repository.OnDemandRepository
import app.repository.createRouteCall
import app.repository.langsAndVoicesApi
import app.repository.searchRoute
import app.repository.themesApi
import com.nordator.app.network.data.ondemand.request.RouteRequest
import com.nordator.app.network.data.ondemand.response.CreatingRouteResponse
import com.nordator.app.network.data.ondemand.response.LangsVoicesResponse
import com.nordator.domain.dto.base.BaseListResponse
import com.nordator.domain.dto.base.PlacePoint
import com.nordator.domain.dto.base.TourPlace
import com.nordator.domain.dto.ondemand.OndemandThemeResponse
import kotlinx.coroutines.runBlocking

/** An AI tour's route of two history places in Tallinn, built by the app's repository on the backend stand-in. */
@Suppress("UNCHECKED_CAST")
fun buildAiRoute(repository: OnDemandRepository): CreatingRouteResponse = runBlocking {
    val history = ((repository.themesApi() as Success).value as List<OndemandThemeResponse>).first { it.title == "History" }
    val places = ((repository.searchRoute("59.437,24.7455", "59.4417,24.7476", null, listOf(history.id.toString())) as Success)
        .value as BaseListResponse<TourPlace>).list
    val english = ((repository.langsAndVoicesApi() as Success).value as List<LangsVoicesResponse>).first { it.code == "en" }
    val request = RouteRequest(
        audioProvider = english.voices.first().provider, generationType = "auto", languageCode = english.code, radius = null, places = places,
        selectedPlaces = places.take(2).map { it.placeId }, startingPoint = PlacePoint(59.437, 24.7455),
        voice = english.voices.first().id, themes = listOf(history.id),
    )
    (repository.createRouteCall(request) as Success).value as CreatingRouteResponse
}
