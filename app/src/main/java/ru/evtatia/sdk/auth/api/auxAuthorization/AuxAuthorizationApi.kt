package ru.evtatia.sdk.auth.api.auxAuthorization

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.evtatia.sdk.auth.model.ApplicationInfo

/**
 * Auxiliary tokens: the signed-in account (its access token) lets another client of the sign-in
 * service act with some scopes. The service names the client and its scopes; issuing gives the token.
 */
internal interface AuxAuthorizationApi {

    @POST("aux-authorization/info")
    suspend fun info(@Header("Authorization") authorization: String, @Body request: AuxAuthorizationRequest): Response<ApplicationInfo>

    @POST("aux-authorization/issue")
    suspend fun issue(@Header("Authorization") authorization: String, @Body request: AuxAuthorizationRequest): Response<AuxTokenResponse>
}

internal data class AuxAuthorizationRequest(@SerializedName("clientId") val clientId: String, @SerializedName("scopes") val scopes: List<String>)

internal data class AuxTokenResponse(@SerializedName("auxToken") val auxToken: String)
