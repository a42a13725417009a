/*
 * Exposes a shared MainScope instance, a ScopeBase subclass adding no state or behaviour.
 */
package payment.spay;

public final class MainScope extends ScopeBase {
    public static final MainScope Instance = new MainScope();
}
