/*
 * Exposes a shared ErrorMapper instance, a ListResult subclass adding no state or behaviour.
 */
package payment.spay;

public final class ErrorMapper extends ListResult {
    public static final ErrorMapper Instance = new ErrorMapper();
}
