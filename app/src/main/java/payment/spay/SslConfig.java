/*
 * Declares getters for a trust manager, an SSL context and a hostname verifier that together
 * describe a TLS setup.
 */
package payment.spay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public interface SslConfig {
    X509TrustManager getTrustManager();

    SSLContext getSslContext();

    HostnameVerifier getHostnameVerifier();
}
