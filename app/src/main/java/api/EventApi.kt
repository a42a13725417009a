/*
 * Posts one analytics event. Because it returns Response<Unit>, Retrofit hands back non-2xx
 * replies as a Response instead of throwing, so callers must check isSuccessful.
 */
package api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import com.nordator.app.network.dto.EventDto
import retrofit2.Response

interface EventApi {

    @POST("v1/events/")
    suspend fun postEvent(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Body event: EventDto
    ): Response<Unit>
}
