/*
 * BindingImplBase with no state whose isEnabled always returns false.
 */
package payment.spay;

public final class DisabledBindingImpl implements BindingImplBase  {
    @Override
    public final boolean isEnabled() {
        return false;
    }
}
