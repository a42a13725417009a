/*
 * UiEvent subtype with no members; it tags payment events by type alone.
 */
package payment.spay;

public interface PayEvent extends UiEvent {
}
