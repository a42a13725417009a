/*
 * Declares Retrofit suspend calls for the current profile. Both calls use the same profile/ path,
 * GET to read it and PUT to change its language, and both return the User inside
 * ResponseWrapperDto.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Body

import com.nordator.app.db.data.User
import com.nordator.app.network.data.auth.request.LangChangeRequest
import com.nordator.app.network.dto.base.ResponseWrapperDto

interface ProfileApi {
    @GET("profile/")
    suspend fun getProfile(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null
    ): ResponseWrapperDto<User>

    /**
     * The new locale goes in the LangChangeRequest body, and the reply carries the User again, so
     * the caller does not need a separate getProfile to see the change.
     */
    @PUT("profile/")
    suspend fun updateLanguage(
        @Header("Accept-Language") acceptLanguage: String? = null,
        @Header("X-User-Agent") userAgent: String? = null,
        @Body locale: LangChangeRequest
    ): ResponseWrapperDto<User>
}
