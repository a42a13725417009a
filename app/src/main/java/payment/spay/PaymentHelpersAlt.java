/*
 * PaymentHelpers subclass exposing one stateless shared instance through INSTANCE.
 */
package payment.spay;

public final class PaymentHelpersAlt extends PaymentHelpers {
  public static final PaymentHelpersAlt INSTANCE = new PaymentHelpersAlt();
}
