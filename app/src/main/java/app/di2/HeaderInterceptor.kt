/*
 * Adds JSON, language, User-Agent and, when a token is set, authorization headers to each OkHttp
 * request.
 */
package app.di2

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val builder = original.newBuilder()
            .header("Content-Type", "application/json")

            .header("Accept-Language", Locale.getDefault().language)
            .header("User-Agent", AuthStore.userAgent)

        // The token is read on every request, so changing AuthStore.authToken affects later calls
        // without rebuilding the client.
        if (AuthStore.authToken.isNotEmpty()) {
            builder.header("Authorization", "Token ${AuthStore.authToken}")
        }

        val request = builder.method(original.method, original.body).build()
        return chain.proceed(request)
    }
}
