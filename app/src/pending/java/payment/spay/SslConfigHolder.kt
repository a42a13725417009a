/*
 * Exposes an SSL context, trust manager and hostname verifier that must be assigned before use.
 */
package payment.spay

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class SslConfigHolder(private val config: FlowSource) : SslConfig {

    private var trustManagers: Array<TrustManager>? = null

    lateinit var customSSLContext: SSLContext
    lateinit var customX509TrustManager: X509TrustManager

    /**
     * Reading this before customSSLContext is assigned throws
     * UninitializedPropertyAccessException; the same holds for trustManager and hostnameVerifier.
     */
    override val sslContext: SSLContext
        get() = customSSLContext

    override val trustManager: X509TrustManager
        get() = customX509TrustManager

    override lateinit var hostnameVerifier: CertificatePinningVerifier

}
