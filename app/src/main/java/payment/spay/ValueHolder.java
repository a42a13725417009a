/*
 * Abstract PayCommand holding one untyped value, set at construction.
 */
package payment.spay;

public abstract class ValueHolder implements PayCommand {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

}
