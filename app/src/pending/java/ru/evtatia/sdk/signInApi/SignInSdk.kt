/*
 * Builds a SignInApi from a config. When isDebug is set, it starts the logger before creating the
 * HTTP client.
 */
package ru.evtatia.sdk.signInApi

object SignInSdk {

    fun createSignInApi(config: SignInSdkConfig): SignInApi {
        if (config.isDebug) {
            Platform.initLogger()
        }
        val httpClient = HttpClientFactory.createHttpClient(config)
        return SignInApiImpl(httpClient)
    }
}
