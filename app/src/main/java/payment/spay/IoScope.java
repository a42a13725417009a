/*
 * Exposes a shared IoScope instance, a ScopeBase subclass adding no state or behaviour.
 */
package payment.spay;

public final class IoScope extends ScopeBase {
    public static final IoScope Instance = new IoScope();
}
