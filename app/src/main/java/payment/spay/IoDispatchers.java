/*
 * Provides two distinct shared PaymentHelpers instances, Main and Io, which differ only by
 * identity.
 */
package payment.spay;

public final class IoDispatchers extends PaymentHelpers {
    public static final IoDispatchers Main = new IoDispatchers();
    public static final IoDispatchers Io = new IoDispatchers();
}
