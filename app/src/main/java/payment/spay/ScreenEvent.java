/*
 * UiEvent subtype with no members; it tags screen events by type alone.
 */
package payment.spay;

public interface ScreenEvent extends UiEvent {
}
