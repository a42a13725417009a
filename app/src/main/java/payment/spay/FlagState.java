/*
 * Implements ToggleState with one public mutable boolean, which is false until set.
 */
package payment.spay;

public final class FlagState implements ToggleState {
    public boolean enabled;
}
