/*
 * SdkEvent subinterface with no members of its own.
 */
package payment.spay;

public interface PaymentEvents extends SdkEvent {}
