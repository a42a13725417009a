/*
 * Five separate instances of one field-less PaymentHelpers subclass; they differ only by identity,
 * so callers can tell them apart with ==.
 */
package payment.spay;

public final class PaymentHelpersVariant extends PaymentHelpers {
  public static final PaymentHelpersVariant FIRST = new PaymentHelpersVariant();
  
  public static final PaymentHelpersVariant SECOND = new PaymentHelpersVariant();
  
  public static final PaymentHelpersVariant THIRD = new PaymentHelpersVariant();
  
  public static final PaymentHelpersVariant FOURTH = new PaymentHelpersVariant();
  
  public static final PaymentHelpersVariant FIFTH = new PaymentHelpersVariant();
}
