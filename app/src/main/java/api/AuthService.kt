/*
 * Retrofit endpoints for a product's paged reviews and for city search, each sending the language
 * twice, as an Accept-Language header and as a lang query. Retrofit leaves null header arguments
 * out of the request.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.store.response.Review
import com.nordator.app.presentation.newintro.data.CitySearchItem
import java.util.ArrayList

interface AuthService
{
    // Get product reviews
    @GET("v2/products/{id}/reviews/")
    suspend fun getReviews(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") version: String? = null,
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("lang") lang: String
    ) : PaginationResponse<Review>
    
    // The response is a plain JSON array, decoded into a java.util.ArrayList rather than a
    // paginated wrapper.
    @GET("v2/cities/search/")
    suspend fun searchCities(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") version: String? = null,
        @Query("query") query: String,
        @Query("lang") lang: String
    ): ArrayList<CitySearchItem>
    
}
