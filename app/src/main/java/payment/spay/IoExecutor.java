/*
 * Exposes a shared IoExecutor instance, a ListResult subclass adding no state or behaviour.
 */
package payment.spay;

public final class IoExecutor extends ListResult {
    public static final IoExecutor Instance = new IoExecutor();
}
