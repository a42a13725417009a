package ru.evtatia.sdk.auth.net

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.evtatia.sdk.logging.EvtaTiaLogger

private const val LOG_TAG = "AuthHttpClient"

/**
 * Sends the device's current language as Accept-Language, so that the sign-in service answers in it.
 */
internal fun OkHttpClient.Builder.withAcceptLanguage(): OkHttpClient.Builder = addInterceptor { chain ->
    chain.proceed(
        chain.request().newBuilder()
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .build()
    )
}

/**
 * In debug mode any server certificate is accepted (test stands with their own certificates);
 * otherwise the platform's trust store is kept.
 */
@SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
internal fun OkHttpClient.Builder.applySslSocketFactory(isDebugMode: Boolean): OkHttpClient.Builder {
    if (!isDebugMode) return this
    val trustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) = Unit
        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) = Unit
        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }
    val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), SecureRandom()) }
    return sslSocketFactory(sslContext.socketFactory, trustManager)
}

/**
 * Builds the client with every request and response logged through [EvtaTiaLogger], which writes
 * only when the host turned debug logging on, and masks personal data.
 */
internal fun OkHttpClient.Builder.buildWithDebugLogger(): OkHttpClient =
    addInterceptor(
        HttpLoggingInterceptor { message -> EvtaTiaLogger.d(LOG_TAG, message) }
            .setLevel(HttpLoggingInterceptor.Level.BODY)
    ).build()
