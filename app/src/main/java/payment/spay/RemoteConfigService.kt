/*
 * Declares a Retrofit API with two GETs: the SDK remote config at a fixed path, and IP info at a
 * full URL the caller supplies.
 */
package payment.spay

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import spay.sdk.data.dto.response.SPaySdkConfigDto

interface SPaySdkApi {

    @GET("sdk-gateway/v1/remoteConfigAndroidv4")
    suspend fun getConfig(): Response<SPaySdkConfigDto>

    @GET("")
    suspend fun getIpInfo(@Url ipServiceUrl: String): Response<String?>
}
