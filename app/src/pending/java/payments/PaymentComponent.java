/*
 * Marker interface that adds no members beyond those of CallbackHost.
 */
package payments;

import callbacks.CallbackHost;

public interface PaymentComponent extends CallbackHost {
}
