/*
 * An Outcome subclass holding one arbitrary value in a final field.
 */
package payment.spay;

public final class WrappedValue extends Outcome {
    public final Object value;

    public WrappedValue(Object value) {
        this.value = value;
    }
}
