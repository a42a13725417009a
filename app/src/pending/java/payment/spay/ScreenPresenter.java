/*
 * Holds the Hint, BaseMarker and EventDispatcher given at construction in final fields.
 */
package payment.spay;

public final class ScreenPresenter extends PaymentHelpers {
    public final Hint hint;
    public final BaseMarker marker;
    public final EventDispatcher dispatcher;

    public ScreenPresenter(Hint hint, PayStorage storage, BaseMarker marker, EventDispatcher dispatcher) {
        this.hint = hint;
        this.marker = marker;
        this.dispatcher = dispatcher;
    }
}
