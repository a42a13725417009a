/*
 * Contract for events that expose a string value; CardListEvent and CloseSdkEvent implement it.
 */
package payment.spay;

public interface NamedEvent {
    String getValue();
}
