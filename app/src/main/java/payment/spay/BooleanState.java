/*
 * SdkAction that carries one boolean flag, fixed when the object is constructed.
 */
package payment.spay;

public final class BooleanState extends SdkAction {
    public final boolean enabled;

    public BooleanState(boolean enabled) {
        this.enabled = enabled;
    }
}
