package ru.evtatia.sdk.auth.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.evtatia.sdk.auth.net.UserAgent
import ru.evtatia.sdk.auth.net.XApplicationUserAgent

/**
 * Puts the SDK's User-Agent on every request, and the host application's own agent string when
 * it gave one.
 */
internal class UserAgentInterceptor(
    private val userAgent: UserAgent,
    private val applicationUserAgent: XApplicationUserAgent?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(UserAgent.HEADER, userAgent.value)
            .apply { applicationUserAgent?.let { header(XApplicationUserAgent.HEADER, it.value) } }
            .build()
        return chain.proceed(request)
    }
}
