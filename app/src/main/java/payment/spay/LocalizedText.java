/*
 * Marker interface; TextFlowCollector resolves instances to strings through
 * PaymentHelpers.resolveText.
 */
package payment.spay;

public interface LocalizedText {
}
