/*
 * Declares the Retrofit suspend endpoints for on-demand themed tours: listing and adding themes,
 * listing languages and voices, searching places for a route, building a route, starting tour
 * generation and polling its progress. Every call takes optional Accept-Language and X-User-Agent
 * headers, and Retrofit leaves out a header whose value is null.
 */
package com.nordator.app.network.api

import com.nordator.app.network.data.ondemand.request.RouteRequest
import com.nordator.app.network.data.ondemand.response.CreatingRouteResponse
import com.nordator.app.network.data.ondemand.response.LangsVoicesResponse
import com.nordator.app.network.data.ondemand.response.TourGenerationProgress
import com.nordator.domain.dto.base.BaseListResponse
import com.nordator.domain.dto.base.TourPlace
import com.nordator.domain.dto.ondemand.NewOndemandThemeRequest
import com.nordator.domain.dto.ondemand.OndemandThemeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface OnDemandApi {
    @GET("themes/")
    suspend fun getThemes(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String?
    ) : List<OndemandThemeResponse>

    @POST("themes/")
    suspend fun addNewTheme(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String?,
        @Body newTheme: NewOndemandThemeRequest
    ) : OndemandThemeResponse

    @GET("quests/aitours/listAllVoices")
    suspend fun getListOfLangsAndVoices(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String?
    ) : List<LangsVoicesResponse>

    /**
     * Only startingPoint is required, because Retrofit drops endingPoint and radius from the query
     * when they are null. themes is sent with encoded = true, so the caller must escape any
     * reserved characters in it first.
     */
    @GET("quests/aitours/routeSearch")
    suspend fun searchRoute(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String?,
        @Query("startingPoint") startPoint: String,
        @Query("endingPoint") endPoint: String?,
        @Query("radius") radius: Float?,
        @Query("themes", encoded = true) themes: String
    ) : BaseListResponse<TourPlace>

    @POST("quests/aitours/routeBuild")
    suspend fun createRoute(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String?,
        @Body routeBody: RouteRequest
    ) : CreatingRouteResponse

    /**
     * This call starts generation on the server, yet it is a GET keyed only by questId, and it
     * returns the same response type as createRoute.
     */
    @GET("quests/aitours/routeGenerate")
    suspend fun startAITourGeneration(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String?,
        @Query("questId") questId: Int
    ) : CreatingRouteResponse

    /**
     * Both ids are nullable, and a null one is left out of the query, so the caller can ask by
     * aitourId, by questId, or by both.
     */
    @GET("quests/generationProgress/")
    suspend fun getPreGenerationProgress(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String?,
        @Query("aitourId") aitourId: Int?,
        @Query("questId") questId: Int?
    ) : TourGenerationProgress
}
