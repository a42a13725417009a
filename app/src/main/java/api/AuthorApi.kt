/*
 * Fetches one author profile by nickname through Retrofit; the result comes inside
 * ResponseWrapperDto, and the locale and user-agent headers are sent only when non-null.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import com.nordator.app.network.data.author.AuthorResponse
import com.nordator.app.network.dto.base.ResponseWrapperDto

interface AuthorApi {

    @GET("v2/authors/{nickname}/")
    suspend fun getAuthor(
        @Header("Accept-Language") locale: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Path("nickname") nickname: String
    ): ResponseWrapperDto<AuthorResponse>
}
