/*
 * Marker interface with no methods; implementers share only the type.
 */
package payment.spay;

public interface OtpService {
}
