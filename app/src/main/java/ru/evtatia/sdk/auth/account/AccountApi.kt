package ru.evtatia.sdk.auth.account

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import ru.evtatia.sdk.auth.account.model.UserAccount

/** The signed-in account at the sign-in service; each call carries its access token. */
internal interface AccountApi {

    @GET("account")
    suspend fun account(@Header("Authorization") authorization: String): Response<UserAccount>

    @POST("account/display-name")
    suspend fun displayName(@Header("Authorization") authorization: String, @Body request: DisplayNameRequest): Response<UserAccount>
}

internal data class DisplayNameRequest(@SerializedName("value") val value: String)
