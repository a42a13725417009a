/*
 * Builds the OkHttpClient used by the auth SDK. It sets 30-second read and connect timeouts and a
 * pool that keeps up to four idle connections for ten minutes. It turns redirects off and adds a
 * user-agent interceptor, then hands over to the withAcceptLanguage, applySslSocketFactory and
 * buildWithDebugLogger helpers.
 */
package ru.evtatia.sdk.auth.net

import android.annotation.SuppressLint
import android.content.Context
import com.nordator.app.R
import ru.evtatia.sdk.auth.net.interceptor.UserAgentInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

/**
 * In seconds, used for both the read and the connect timeout.
 */
private const val CONNECTION_TIMEOUT = 30L
private const val MAX_IDLE_CONNECTIONS = 4
/**
 * In minutes, because the pool below is built with TimeUnit.MINUTES.
 */
private const val KEEP_ALIVE_DURATION = 10L

@SuppressLint("BadHostnameVerifier", "CustomX509TrustManager")
fun createHttpClient(
    context: Context,
    applicationUserAgent: String? = null,
    isDebugMode: Boolean
): OkHttpClient =
    OkHttpClient.Builder().apply {
        readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        connectionPool(ConnectionPool(MAX_IDLE_CONNECTIONS, KEEP_ALIVE_DURATION, TimeUnit.MINUTES))
        // With both redirect kinds off, OkHttp hands 3xx responses back to the caller as they are
        // instead of following them.
        followSslRedirects(false)
        followRedirects(false)
        // The tablet flag picks the UserAgent value, and an XApplicationUserAgent is passed only
        // when applicationUserAgent is non-null.
        addInterceptor(
            UserAgentInterceptor(
                UserAgent(isTablet(context)),
                applicationUserAgent?.let { XApplicationUserAgent(it) }
            )
        )
        withAcceptLanguage()
        applySslSocketFactory(isDebugMode)
        if (isDebugMode) {
            hostnameVerifier { _, _ -> true }
        }
    }.buildWithDebugLogger()

/**
 * The value comes from a boolean resource, so it follows the resource qualifiers of the current
 * configuration.
 */
fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.is_tablet)
