/*
 * Retrofit endpoints for checkout: creating, updating and confirming a payment, the Yookassa
 * payment calls, and listing token products. The payment calls answer inside ResponseWrapperDto,
 * except updatePayment, which returns nothing, and getTokenProducts, which returns a bare
 * PaginationResponse from the v3 path. Each method takes optional locale and user-agent headers,
 * which are skipped when null.
 */
package api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.checkout.request.ConfirmationCode
import com.nordator.app.network.data.checkout.request.PaymentRequest
import com.nordator.app.network.data.checkout.request.PaymentYookassaIdRequest
import com.nordator.app.network.data.checkout.request.PaymentYookassaRequest
import com.nordator.app.network.data.checkout.response.PaymentData
import com.nordator.app.network.data.checkout.response.PaymentResponse
import com.nordator.app.network.data.checkout.response.YookassaCreated
import com.nordator.app.network.data.ondemand.TokenTypeProduct
import com.nordator.app.network.dto.base.ResponseWrapperDto
import com.nordator.app.presentation.checkout.data.PaymentTypeData

interface CheckoutApi {

    @POST("v2/payments/")
    suspend fun createPayment(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Body payment: PaymentRequest
    ): ResponseWrapperDto<PaymentData>

    /**
     * Shares its path with confirmPayment, so the HTTP verb decides which one the server runs; PUT
     * here carries the chosen PaymentTypeData.
     */
    @PUT("v2/payments/{id}/")
    suspend fun updatePayment(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Path("id") id: String,
        @Body type: PaymentTypeData
    )

    /**
     * POSTs a ConfirmationCode to the payment's id, which Retrofit URL-encodes because this path
     * is not marked encoded.
     */
    @POST("v2/payments/{id}/")
    suspend fun confirmPayment(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Path("id") id: String,
        @Body request: ConfirmationCode
    ): ResponseWrapperDto<PaymentResponse>

    @POST("v2/payments/yookassa/")
    suspend fun startYookassaPayment(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Body payment: PaymentRequest
    ): ResponseWrapperDto<PaymentData>

    /**
     * Takes a PaymentYookassaRequest rather than the PaymentRequest used by startYookassaPayment,
     * and returns YookassaCreated instead of PaymentData.
     */
    @POST("v2/payments/yookassa/create/")
    suspend fun createYookassaPayment(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Body paymentYookassaRequest: PaymentYookassaRequest
    ): ResponseWrapperDto<YookassaCreated>

    /**
     * Sends the id in a JSON body instead of the path, and decodes the reply into the same
     * YookassaCreated type that createYookassaPayment returns.
     */
    @POST("v2/payments/yookassa/status/")
    suspend fun getYookassaStatus(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Body id: PaymentYookassaIdRequest
    ): ResponseWrapperDto<YookassaCreated>

    @GET("v3/products/")
    suspend fun getTokenProducts(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Query("currency") currency: String,
        @Query("page") page: Int,
        @Query("type") type: String
    ): PaginationResponse<TokenTypeProduct>
}
