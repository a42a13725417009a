/*
 * Stateless PayResultBase subclass with one shared INSTANCE and no members.
 */
package payment.spay;

public final class PayResultVariantA extends PayResultBase {
  public static final PayResultVariantA INSTANCE = new PayResultVariantA();
}
