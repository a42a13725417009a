/*
 * Builds the sign-in API's HTTP client: createHttpClient gets a platform engine with a 30-second
 * timeout and the config's debug flag, then installs JSON parsing, default request settings,
 * response validation and logging. Default request settings give each request the config host with
 * the API prefix, a bearer token and any optional headers. The validator turns every status except
 * 200 into a typed exception. The object keeps no state; each call yields a separate client.
 */
package ru.evtatia.sdk.signInApi

import dp.HttpResponseValidator
import dp.defaultRequest
import ep.JsonPlugin
import fp.KotlinxSerializer
import gp.LogLevel
import gp.Logger
import gp.Logging
import jp.header
import mp.ContentType
import mp.HttpHeaders
import mp.URLBuilder
import mp.URLProtocol
import mp.contentType
import mp.takeFrom
import ou.Json
import ru.evtatia.sdk.signInApi.error.ErrorResponse
import ru.evtatia.sdk.signInApi.error.InvalidTokenException
import ru.evtatia.sdk.signInApi.error.PermissionErrorException
import ru.evtatia.sdk.signInApi.error.ProcessingRequestError
import ru.evtatia.sdk.signInApi.error.ProcessingRequestException
import ru.evtatia.sdk.signInApi.error.RuleViolationError
import ru.evtatia.sdk.signInApi.error.RuleViolationException
import ru.evtatia.sdk.signInApi.error.TechnicalErrorException
import xo.Napier
import yo.HttpClient
import yo.HttpClientConfig
import zo.body

/**
 * A factory for creating HTTP clients.
 */
internal object HttpClientFactory {

    /**
     * Engine timeout in seconds.
     */
    private const val DEFAULT_TIMEOUT_SEC = 30L
    /**
     * Custom header that carries config.applicationUserAgent.
     */
    private const val HEADER_X_APPLICATION_USER_AGENT = "X-Application-User-Agent"

    fun createHttpClient(config: SignInSdkConfig): HttpClient {
        val engine = Platform.createHttpEngine(
            timeoutSec = DEFAULT_TIMEOUT_SEC,
            isDebug = config.isDebug
        )
        return HttpClient(engine) {
            setupJson()
            setupDefaultRequest(config)
            setupHttpResponseValidator()
            setupLogging()
        }
    }

    private fun HttpClientConfig<*>.setupJson() {
        install(JsonPlugin) {
            val json = Json {
                // Lenient mode also accepts relaxed JSON, such as unquoted keys or strings.
                isLenient = true
                // Unknown keys in a response body are ignored, so new server fields do not break
                // parsing.
                ignoreUnknownKeys = true
            }
            serializer = KotlinxSerializer(json)
        }
    }

    private fun HttpClientConfig<*>.setupLogging() {
        install(Logging) {
            // ALL logs headers and bodies; only the Authorization header is masked, by the
            // sanitizer below, so the token stays out of the logs.
            level = LogLevel.ALL
            logger = object : Logger {
                override fun log(message: String) {
                    Napier.d(
                        tag = "HttpClient",
                        message = message
                    )
                }
            }
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
        }
    }

    private fun HttpClientConfig<*>.setupDefaultRequest(config: SignInSdkConfig) {
        defaultRequest {
            url {
                protocol = URLProtocol.HTTPS
                // Base URL comes from the configured host, with the API prefix put before the request path
                takeFrom(
                    URLBuilder().apply {
                        takeFrom(config.host)
                        encodedPath = "$encodedPath/api/yooid/v1${url.encodedPath}"
                    }
                )
            }
            header(HttpHeaders.Authorization, "Bearer ${config.token}")
            // Each of these three headers is added only when its config value is non-null.
            config.userAgent?.let { userAgent ->
                header(HttpHeaders.UserAgent, userAgent)
            }
            config.applicationUserAgent?.let { applicationUserAgent ->
                header(HEADER_X_APPLICATION_USER_AGENT, applicationUserAgent)
            }
            config.acceptLanguage?.let { acceptLanguage ->
                header(HttpHeaders.AcceptLanguage, acceptLanguage)
            }
            contentType(ContentType.Application.Json)
        }
    }

    private fun HttpClientConfig<*>.setupHttpResponseValidator() {
        // With expectSuccess off, the built-in status check does not throw, so the validator below
        // alone decides which responses fail.
        expectSuccess = false
        HttpResponseValidator {
            validateResponse { response ->
                when (response.status.value) {
                    // Only 200 passes; other 2xx codes such as 201 or 204 fall to the else branch.
                    200 -> {}
                    202 -> {
                        // A 202 means the request is still being processed; its body carries
                        // retryAfter, which is handed to the caller through the exception.
                        val retryAfter = response
                            .body<ErrorResponse<ProcessingRequestError>>()
                            .error
                            .retryAfter
                        throw ProcessingRequestException(retryAfter = retryAfter)
                    }

                    // A 400 body names the violated rule, which the exception carries.
                    400 -> {
                        val rule = response
                            .body<ErrorResponse<RuleViolationError>>()
                            .error
                            .rule
                        throw RuleViolationException(rule = rule)
                    }

                    401 -> {
                        throw InvalidTokenException()
                    }

                    403 -> {
                        throw PermissionErrorException()
                    }

                    else -> {
                        // Any other status, 5xx included, throws with the response's string form
                        // as the message.
                        throw TechnicalErrorException(errorMessage = response.toString())
                    }
                }
            }
        }
    }
}
