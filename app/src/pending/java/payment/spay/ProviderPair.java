/*
 * Holds a Presenter and its SessionState together in final fields set at construction.
 */
package payment.spay;

public final class ProviderPair {
    public final Presenter presenter;
    public final SessionState state;

    public ProviderPair(Presenter presenter, SessionState state) {
        this.presenter = presenter;
        this.state = state;
    }
}
