package payment.spay;

/**
 * Pairs a request config with a repository.
 */
public final class RequestPair extends RequestPolicy {
    public final ConfigSource request;
    public final PayDataContract repository;

    public RequestPair(ConfigSource request, PayDataContract repository) {
        this.request = request;
        this.repository = repository;
    }

    /**
     * The PKCE code challenge of the sign-in request: the SHA-256 of the code verifier, base64url
     * without padding; null without a verifier.
     */
    public String createCodeChallenge(String codeVerifier) throws java.security.NoSuchAlgorithmException {
        if (codeVerifier == null) return null;
        byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                .digest(codeVerifier.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        return android.util.Base64.encodeToString(digest,
                android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
    }
}
