/*
 * Supplies TLS settings built on the platform's default trust store.
 */
package payment.spay

import java.security.KeyStore

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class SslContextProvider : SslConfig {

    private val ksType = KeyStore.getDefaultType()

    private val keyStore = KeyStore.getInstance(ksType).apply {
        load(null, null)
    }

    override val trustManager: X509TrustManager

    init {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first() throws if the factory yields no X509 trust manager.
        trustManager = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * Must stay below the init block, because initializers run in order and trustManager is read
     * here.
     */
    override val sslContext: SSLContext = SSLContext.getInstance("TLS").apply {
        init(null, arrayOf(trustManager), null)
    }

    override val hostnameVerifier = HostnameVerifierImpl(0)
}
