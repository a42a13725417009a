package payment.spay;

/**
 * Marker for the SDK's UI events (the base that the screen and pay-flow events name).
 */
public interface UiEvent {
}
