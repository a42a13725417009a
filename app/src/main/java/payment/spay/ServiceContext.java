/*
 * Bundles an OtpService and a PayDataContract into one PaymentHelpers object; the constructor sets
 * both final references.
 */
package payment.spay;

public final class ServiceContext extends PaymentHelpers {
    public final OtpService fetchDispatcher;
    public final PayDataContract repository;

    public ServiceContext(OtpService fetchDispatcher, PayDataContract repository) {
        this.fetchDispatcher = fetchDispatcher;
        this.repository = repository;
    }
}
