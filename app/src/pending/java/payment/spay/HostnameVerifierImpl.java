/*
 * HostnameVerifier whose check depends on the mode set at construction. Mode 0 uses the platform
 * default verifier. Mode 1 and every other value delegate to two separate library helpers.
 */
package payment.spay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import ru.evtatia.sdk.auth.net.utils.HttpClientUtilsKt;

public final class HostnameVerifierImpl implements HostnameVerifier {

    public final int mode;

    public HostnameVerifierImpl(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Only mode 0 rejects a null hostname or session before verifying. Mode 1, and the default
        // branch taken by negative or larger modes, pass both straight through.
        switch (mode) {
            case 0:
                // Checked with the platform's default hostname verifier
                return hostname != null && session != null
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            case 1:
                return HttpClientUtilsKt.a(hostname, session);
            default:
                return ru.evtatia.sdk.kassa.payments.http.j_2.a(hostname, session);
        }
    }

}
