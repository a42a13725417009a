/*
 * Second stateless PayResultBase subclass, likewise used through its INSTANCE field.
 */
package payment.spay;

public final class PayResultVariantB extends PayResultBase {
  public static final PayResultVariantB INSTANCE = new PayResultVariantB();
}
