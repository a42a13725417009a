/*
 * Fetches a pay response from a full URL supplied at call time.
 */
package payment.spay

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface PayApiService {
    @GET
    suspend fun fetch(@Url url: String): Response<PayResponseBody>
}
