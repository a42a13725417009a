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
}
