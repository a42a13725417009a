/*
 * Acts as a TLS hostname verifier that accepts a connection only when the host is in the allowed
 * list and a peer certificate's SHA-256 public-key hash is in the pin list.
 */
package payment.spay

import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.CertificatePinner

class CertificatePinningVerifier(
    private val allowedHosts: ArrayList<String>,
    sslConfig: SslConfig,
    private val pins: ArrayList<String>,
    private val mode: Int
) : HostnameVerifier {
    // Accepts a listed host only if one of the peer certificates has a pinned SHA-256 hash.
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return when (this.mode) {
            // Both branches apply the same check, so every mode value gives the same result. Pins
            // must be stored as "sha256/" followed by base64.
            0 -> allowedHosts.contains(hostname) && session.peerCertificates.any {
                with(CertificatePinner) { "sha256/" + (it as X509Certificate).sha256Hash().base64() } in pins
            }

            else -> allowedHosts.contains(hostname) && session.peerCertificates.any {
                with(CertificatePinner) { "sha256/" + (it as X509Certificate).sha256Hash().base64() } in pins
            }
        }
    }
}
