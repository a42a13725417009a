/*
 * Exposes a shared ServiceLocator instance, a ListResult subclass adding no state or behaviour.
 */
package payment.spay;

public final class ServiceLocator extends ListResult {
    public static final ServiceLocator Instance = new ServiceLocator();
}
