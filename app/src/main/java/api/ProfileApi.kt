package api

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Body as a_2

import com.nordator.app.db.data.User
import com.nordator.app.network.data.auth.request.LangChangeRequest
import com.nordator.app.network.dto.base.ResponseWrapperDto

/**
 * Both calls use the same profile/ path, one to read the profile and one to change it.
 */
interface ProfileApi {
    /**
     * The stored User type is decoded straight from the wrapped response.
     */
    @f_2("profile/")
    suspend fun getProfile(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null
    ): ResponseWrapperDto<User>

    /**
     * Only the language change is sent, and the updated User comes back in the same wrapper.
     */
    @p_2("profile/")
    suspend fun updateLanguage(
        @i_2("Accept-Language") acceptLanguage: String? = null,
        @i_2("X-User-Agent") userAgent: String? = null,
        @a_2 locale: LangChangeRequest
    ): ResponseWrapperDto<User>
}
