/*
 * Five distinct PaymentHook instances made from one class with no members. Since equals is not
 * overridden, each instance differs from the others only by reference.
 */
package payment.spay;

public final class PaymentHookImpl implements PaymentHook {
    public static final PaymentHookImpl FIRST = new PaymentHookImpl();
    public static final PaymentHookImpl SECOND = new PaymentHookImpl();
    public static final PaymentHookImpl THIRD = new PaymentHookImpl();
    public static final PaymentHookImpl FOURTH = new PaymentHookImpl();
    public static final PaymentHookImpl FIFTH = new PaymentHookImpl();
}
